/*
 * Names the two theme choices, CLASSIC and SKYBLUE, as enum constants.
 */
package com.lorsator.licai.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
