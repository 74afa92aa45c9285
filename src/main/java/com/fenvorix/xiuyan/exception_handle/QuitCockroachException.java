/*
 * Unchecked exception carrying only a detail message, visible within its package.
 */
package com.fenvorix.xiuyan.exception_handle;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String detailMessage) {
        super(detailMessage);
    }
}
