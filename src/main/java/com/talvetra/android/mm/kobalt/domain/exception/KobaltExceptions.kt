package com.talvetra.android.mm.kobalt.domain.exception

import java.util.concurrent.CancellationException

/** A view model subscription ended because its owner went away. */
class ViewModelSubscribeCancelled(message: String? = null) : CancellationException(message)

class ModelMapException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class JsonParseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
