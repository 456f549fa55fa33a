package app.ui;

/**
 * Holds only constants. The private constructor stops anyone creating an instance.
 */
public final class GooglePlayServicesStrings {

  private GooglePlayServicesStrings() {}

  // Resource id of the "unknown issue" string.
  public static final int common_google_play_services_unknown_issue = 2131951689;
}
