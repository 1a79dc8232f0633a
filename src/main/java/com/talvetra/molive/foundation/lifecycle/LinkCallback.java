package com.talvetra.molive.foundation.lifecycle;

/**
 * A link room part that holds the requests it makes: their answers are dropped once it has ended.
 */
public interface LinkCallback extends LifeHolder {
}
