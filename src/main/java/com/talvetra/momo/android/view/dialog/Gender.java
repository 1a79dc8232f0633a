/*
 * Holds the three gender choices, ALL, MALE and FEMALE, as enum constants.
 */
package com.talvetra.momo.android.view.dialog;

public enum Gender {
    ALL, MALE, FEMALE
}
