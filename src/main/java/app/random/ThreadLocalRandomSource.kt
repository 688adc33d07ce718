/*
 * Supplies random numbers from the calling thread's own ThreadLocalRandom.
 */
package app.random

import ha.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 使用 [java.util.concurrent.ThreadLocalRandom] 实现线程安全的随机数生成
 */
class ThreadLocalRandomSource : a_2() {

	// 返回 1 到 1000 之间的随机数
	override fun c(): Int {
		// The upper bound 1001 is exclusive, so 1000 can be returned.
		return ThreadLocalRandom.current().nextInt(1, 1001)
	}

	override fun d(): Random {
		return ThreadLocalRandom.current()
	}
}
