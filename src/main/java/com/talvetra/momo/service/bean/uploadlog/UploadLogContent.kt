package com.talvetra.momo.service.bean.uploadlog

/** One upload's log record, under the short names the log server reads. */
class UploadLogContent {
    var fSz: Long = 0
    var fTp: String = ""
    var chkCnt: Int = 0
    var chkSz: Int = 0
    var parNum: Int = 0
    var trSz: Long = 0
    var isRs: String = ""
    var reCnt: Int = 0
    var popCnt: Int = 0
    var sNetSt: String = ""
    var eNetSt: String = ""
    var cast: Float = 0f
    var sp: Float = 0f
    var suCCnt: Int = 0
    var suSz: Long = 0
    var enRs: String = ""
    var code: String = ""
    var ec: String = ""
    var em: String = ""
}
