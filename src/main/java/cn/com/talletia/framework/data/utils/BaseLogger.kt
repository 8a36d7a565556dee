package cn.com.talletia.framework.data.utils

    /**
     * As a const, the value is inlined into callers at compile time.
     */
    const val logTag = "base"
