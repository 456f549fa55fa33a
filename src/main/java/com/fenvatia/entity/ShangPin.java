package com.fenvatia.entity;

/**
 * One item of a ShangPinBean page. No code reads its members.
 */
public class ShangPin {
}
