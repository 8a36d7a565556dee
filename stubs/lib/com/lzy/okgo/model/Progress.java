/*
 * Stand-in for OkGo's download progress record (com.lzy.okgo.model.Progress).
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    public String tag;
    public String url;
    public String filePath;
    public long currentSize;
    public long totalSize;
}
