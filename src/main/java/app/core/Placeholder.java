package app.core;

final class Placeholder implements Callback {}
