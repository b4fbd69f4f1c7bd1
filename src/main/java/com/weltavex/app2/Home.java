/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltavex.app2;

public class Home {
}
