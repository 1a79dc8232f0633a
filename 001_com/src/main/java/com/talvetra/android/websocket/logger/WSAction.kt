/*
 * Names the step a log entry describes, from connecting and auth through WebView registration,
 * message timeouts and pings. LogcatWSLogger prints the constant's name directly, so renaming a
 * constant changes the log text.
 */
package com.talvetra.android.websocket.logger

enum class WSAction {
    checkWebViewAsyn, checkWebView, checkConnect, connectBegin, inConnecting, connectOpened, connectFail, connectClosed, connectCloseing, disconnect, close, closeError, reconnect, destroyAsyn, registerWebView, repeatRegisterWebView, registerWebViewFail, unregisterWebView, unregisterWebViewAsyn, sendTimeOutRunnable, removeTimeOutRunnable, onMsgTimeOut, receiveMessage, dispatchReceiveMessage, sendMessage, writeMessage, changeState, authBegin, authSuccess, authFail, onWebViewRelease, onNotifyError, onMessageParse, onMessageParseError, registerBarType, registerBarTypeSuccess, registerBarTypeFail, removeBarType, removeBarTypeFail, removeBarTypeSuccess, sendPing, postPing, destroyChannel, createChannel, runCommand, urlChange
}
