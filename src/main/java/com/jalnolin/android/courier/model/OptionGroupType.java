/*
 * Names four kinds of option group, such as special instructions or sub-notes.
 */
package com.jalnolin.android.courier.model;

public enum OptionGroupType {
    SpecialInstructionsType,
    OptionType,
    SubChoiceType,
    SubNoteType
}
