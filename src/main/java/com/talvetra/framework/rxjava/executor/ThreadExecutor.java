package com.talvetra.framework.rxjava.executor;

import java.util.concurrent.Executor;

/** Where use cases do their work. */
public interface ThreadExecutor extends Executor {
}
