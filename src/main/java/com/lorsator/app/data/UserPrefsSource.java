/*
 * Exposes the stored mobile number, which UserPrefs supplies.
 */
package com.lorsator.app.data;

public interface UserPrefsSource {

    String getUmobile();


}
