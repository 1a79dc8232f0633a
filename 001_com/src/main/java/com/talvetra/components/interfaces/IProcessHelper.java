/*
 * Runs detection work. A task is created by id and models are mapped to file paths, either singly
 * or as a list sharing one path. A BaseProcessInput, together with a set of string args, is then
 * processed into an IProcessOutput.
 */
package com.talvetra.components.interfaces;

import com.talvetra.moment.detector.core.base.BaseProcessInput;

import java.util.List;
import java.util.Set;

public interface IProcessHelper {

    public void createTask(String cid);

    public void setModelPath(String model, String path);
    public void setModelPath(List<String> model, String path);

    public IProcessOutput process(BaseProcessInput input, Set<String> args);

    /**
     * 此处负责处理，全局创建的，但是可能会出现页面未关闭的 ，未销毁的
     */
    public void releaseAllAlive();
}
