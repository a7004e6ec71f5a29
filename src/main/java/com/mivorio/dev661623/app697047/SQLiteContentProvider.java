/*
 * Abstract ContentProvider base that keeps a per-thread transaction-active flag.
 */
package com.mivorio.dev661623.app697047;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> transactionActive = new ThreadLocal<>();

}
