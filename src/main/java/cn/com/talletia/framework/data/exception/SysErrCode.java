/*
 * Error codes grouped into categories. Each category's BASE is BASE_CATEGORY times a factor, and
 * its codes are BASE plus a small offset. The bases are Runtime 1,000,000, CloudService 1,100,000,
 * Network 1,200,000, Filesystem 1,300,000, Db 1,400,000 and JGSDK 1,500,000. Categories are
 * 100,000 apart, so any offset must stay below 100,000 to avoid colliding with the next category.
 * The largest CloudService prefix, API_FAILURE_PREFIX, is 1,100,000 + 30,000 = 1,130,000.
 */
package cn.com.talletia.framework.data.exception;

/**
 * 框架模块错误码分配为：<br/>
 * ----------- XX | YY | ZZZ <br/>
 * <ul>
 * <li>XX - 子产品</li>
 * <li>YY - 子模块</li>
 * <li>ZZZ - 模块自有错误码</li>
 * </ul>
 * 
 */
public interface SysErrCode {

	/**
	 * 错误码分类编码起始值
	 */
	public static final int BASE_CATEGORY = 100000;

	/**
	 * Runtime运行错误码分类<br/>
	 * 
	 */
	public static interface Runtime {

		/** 表示所有运行类错误的基数 */
		public static final int BASE = BASE_CATEGORY * 10;

		/** 未知的错误导致系统无法继续运行 */
		public static final int UNKNOWN = BASE;

		/** 无效的参数: IllegalArgumentException */
		public static final int INVALID_PARAMETER = BASE + 1;

		/** 无效的状态: IllegalStateException */
		public static final int ILLEGAL_STATE = BASE + 2;

		/** 访问无权限的资源: SecurityException */
		public static final int NO_PERMISSION = BASE + 3;

		/**
		 * Equals 1,000,004, the last Runtime code. A new Runtime code would use the next offset,
		 * BASE + 5.
		 */
		public static final int SYSTEM_ERROR = BASE + 4;

	}

	/**
	 * 网络访问异常分类
	 * 
	 */
	public static interface Network {

		/** 表示所有网络类错误的基数 */
		public static final int BASE = BASE_CATEGORY * 12;

		/** 网络不可用 */
		public static final int UNAVAILABLE = BASE + 1;

		/** 网络不稳定 */
		public static final int UNSTABLE = BASE + 2;

		/** 网络访问已被更改 */
		public static final int CHANGED = BASE + 3;

		/** 没有网络访问权限 */
		public static final int NO_INTERNET = BASE + 4;

		/** 网络访问中断 */
		public static final int INTERRUPT = BASE + 5;

		/** 网络访问超时 */
		public static final int TIMEOUT = BASE + 6;

	}

	/**
	 * 文件系统异常分类<br/>
	 * 
	 */
	public static interface Filesystem {

		/** 表示所有与文件系统相关的错误的基数 */
		public static final int BASE = BASE_CATEGORY * 13;

		/** 访问的文件不存在 */
		public static final int NOT_EXIST = BASE + 1;

		/** 文件已损坏 */
		public static final int DAMAGED = BASE + 2;

		/** 文件格式不对 */
		public static final int INVALID_FORMAT = BASE + 3;

	}

	/**
	 * 数据库异常分类<br/>
	 * 
	 */
	public static interface Db {

		/** 表示所有数据库相关的错误的基数 */
		public static final int BASE = BASE_CATEGORY * 14;

		/** 查询的记录不存在 */
		public static final int RECORD_NOT_FOUND = BASE + 1;

		/** 数据库无法完成操作 */
		public static final int OP_FAILURE = BASE + 2;

		/** 数据库状态不对 */
		public static final int ILLEGAL_STATE = BASE + 3;

		/** 查询的缓存数据不存在 */
		public static final int CACHE_NOT_FOUND = BASE + 4;

	}

	/**
	 * JGSDK异常分类<br/>
	 *
	 */
	public static interface JGSDK {

		/** 表示JGSDK相关的错误的基数 */
		public static final int BASE = BASE_CATEGORY * 15;

	}

	/**
	 * 云服务接口调用异常分类<br/>
	 * 
	 */
	public static interface CloudService {

		/** 表示所有与云服务调用相关的错误的基数 */
		public static final int BASE = BASE_CATEGORY * 11;

		/** 响应报文不符合接口定义 */
		public static final int INVALID_RESPONSE = BASE + 1;

		/** 会话已过期 */
		public static final int SESSION_EXPIRE = BASE + 2;

		/** 用户身份令牌已吊销或失效 */
		public static final int INVALID_TOKEN = BASE + 3;

		/** 内部错误的前缀 */
		public static final int INTERNAL_PREFIX = BASE + 10000;

		/** 非法请求错误的前缀 */
		public static final int INVALID_REQUEST_PREFIX = BASE + 20000;

		/** 接口调用失败的前缀 */
		public static final int API_FAILURE_PREFIX = BASE + 30000;

	}

}
