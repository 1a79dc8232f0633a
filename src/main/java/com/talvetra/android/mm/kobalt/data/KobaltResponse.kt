package com.talvetra.android.mm.kobalt.data

/** Marks a server response that a repository maps to a domain model. */
interface KobaltResponse
