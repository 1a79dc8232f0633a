package com.talvetra.baseutil;

/**
 * Interface used to load shared native libraries
 * like libijkplayer.so to the given handle.
 */
public interface IjkLibLoader {

    /**
     * 加载指定路径的共享库
     * @param absPath the path to the shared native library to load
     * @throws UnsatisfiedLinkError if the library could not be loaded.
     * @throws SecurityException    if the library is forbidden to be loaded.
     */
    void loadLibrary(String absPath) throws UnsatisfiedLinkError, SecurityException;
}
