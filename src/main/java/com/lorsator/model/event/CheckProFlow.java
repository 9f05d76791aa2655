/*
 * Declares an empty class with no fields or methods.
 */
package com.lorsator.model.event;

public class CheckProFlow {
}
