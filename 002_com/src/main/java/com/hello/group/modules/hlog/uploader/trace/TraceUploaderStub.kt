/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.hello.group.modules.hlog.uploader.trace

class TraceUploaderStub
