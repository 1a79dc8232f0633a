package com.talvetra.molive.livesdk.template.base;

/**
 * A live room's media template: how its streams are pushed and pulled.
 */
public interface ITemplate {
    /** The template's link mode. */
    enum Mode {
        Normal
    }

    /** Who runs the template: the anchor who pushes, or a viewer (slaver) who pulls. */
    enum Role {
        Anchor, Slaver
    }
}
