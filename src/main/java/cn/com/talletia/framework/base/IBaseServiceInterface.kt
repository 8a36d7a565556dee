/*
 * Marks services as ARouter providers that also expose onDestroy cleanup.
 */
package cn.com.talletia.framework.base

import com.alibaba.android.arouter.facade.template.IProvider

interface IBaseServiceInterface : IProvider, IDestroy
