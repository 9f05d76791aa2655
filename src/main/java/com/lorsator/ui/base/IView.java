/*
 * Empty marker interface bounding the view types that presenters accept.
 */
package com.lorsator.ui.base;

public interface IView {
}
