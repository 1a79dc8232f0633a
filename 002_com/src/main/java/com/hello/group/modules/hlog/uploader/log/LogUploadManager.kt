/*
 * Singleton that connects log storage and uploading: loadLibrary sets up the environment,
 * initStorage starts HLog and TraceLog once per distinct config, setHttpChannel supplies the
 * transport, and setUploadConfig creates or reconfigures a single uploader. The shared file
 * collector reads the current config's time window on every call, so each new config changes which
 * files are gathered.
 */
package com.hello.group.modules.hlog.uploader.log

import android.content.Context
import com.hello.group.modules.hlog.LogStorageConfig
import com.hello.group.modules.hlog.uploader.UploaderEnv
import com.hello.group.modules.hlog.uploader.base.BaseUploader
import com.hello.group.modules.hlog.uploader.base.UploadChannel
import com.hello.group.modules.hlog.uploader.trace.TraceLog
import java.io.File

/**
 * 日志上传的管理器
 */
object LogUploadManager {
    private var uploadConfig: LogUploaderConfig = LogUploaderConfig()
    private var storageConfig: LogStorageConfig? = null


    /**
     * Built on first access, capturing httpChannel and socketChannel as they are at that moment; a
     * channel set later never reaches the factory or the uploaders it creates.
     */
    private val uploaderFactory: UploaderFactory by lazy {
        UploaderFactory(fileCollector, httpChannel, socketChannel)
    }
    private var currentUploader: BaseUploader? = null

    //默认的文件收集器
    private val fileCollector: () -> List<File> = {
        getLogFiles(
            uploadConfig.uploadLogTimeStart,
            uploadConfig.uploadLogTimeEnd
        )
    }
    private var httpChannel: UploadChannel? = null
    private var socketChannel: UploadChannel? = null

    // The lazy property above compiles to a getter of the same name.
    @JvmName("uploaderFactoryInstance")
    private fun getUploaderFactory(): UploaderFactory {
        return uploaderFactory
    }

    /**
     * 提供一个默认的 log 文件收集器。
     */
    fun getLogFiles(startMsec: Long, endMsec: Long): List<File> {
        val glog = HLog.getGlog() ?: return emptyList()
        glog.flush()
        // 没有返回结果时按空列表处理
        return (glog.listFiles(startMsec, endMsec) ?: emptyArray<String>()).map { File(it) }.toList();
    }

    fun loadLibrary(context: Context, loader: (String) -> Unit) {
        UploaderEnv.init(context, loader)
    }

    /**
     * 提供initlog的能力，如果调用该方法，则意味着需要使用库的方式来归档log
     */
    fun initStorage(config: LogStorageConfig, logHome: String) {
        // This is data-class equality, so an equal config passed as a new instance also skips
        // re-initialisation.
        if (config == storageConfig) {
            //是同一个配置，则不再执行初始化
            return
        }
        HLog.init(UploaderEnv.context, config, logHome)
        TraceLog.init(UploaderEnv.context, config, logHome)
        storageConfig = config
    }

    /**传入 http 上报的上传通道*/
    fun setHttpChannel(httpUploadChannel: UploadChannel) {
        this.httpChannel = httpUploadChannel
    }


    fun setUploadConfig(config: LogUploaderConfig) {
        uploadConfig = config
        if (config.openUploader) {
            // 进行上传文件的操作
            if (currentUploader == null) {
                // Only the first enabling config picks the uploader kind; a later config with
                // another uploaderType keeps the existing uploader.
                currentUploader = getUploaderFactory().createUploader(config)
            }
            currentUploader?.cancelAll()
            currentUploader?.updateUploaderConfig(config.uploaderConfig)
        } else {
            // 中断上传任务的执行
            currentUploader?.cancelAll()
            // Disabling cancels work but keeps currentUploader, so re-enabling reuses the same
            // uploader.
            return
        }

    }


}
