/*
 * Keeps one in-memory copy of membership info and its fetch time. A cache-first load returns the
 * copy directly while it is fresh; any other load requests it over the network. The callback
 * overwrites the shared cache and timestamp before calling the caller's block. On network failure,
 * the block gets whatever is cached.
 */
package app.core.membership

import com.valroto.one.http.F1BaseResponse
import com.valroto.one.membership.MembershipAPI
import com.valroto.one.membership.MembershipInfo
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 会员信息缓存管理器，内存型缓存 memory cache
 */
object MembershipCache {
  var cachedInfo: MembershipInfo = MembershipInfo()
  var lastFetchTime = 0L
  val apiLoader = APILoader()
  /**
   * 加载会员信息（仅内存缓存）
   * @param isCacheFirst 缓存优先策略：true=缓存未过期时直接返回缓存 false=强制刷新请求
   * @param block 请求完成回调
   */
  fun loadMembershipInfo(
    isCacheFirst: Boolean = false,
    block: (MembershipInfo) -> Unit
  ) {
    val isStale = isStale()

    // 缓存优先策略：未过期直接返回缓存 缓存不存在，使用初始值 MembershipInfo()
    if (isCacheFirst && !isStale) {
      block(cachedInfo)
      return
    }

    // 发起网络请求
    apiLoader.create(MembershipAPI::class.java)
      .getMembershipInfo()
      .enqueue(MembershipCallback(block))
  }

  /**
   * Example: an active record fetched 30 minutes ago is fresh, while an inactive record fetched 2
   * minutes ago is stale.
   */
  private fun isStale(): Boolean {
    // 缓存过期判断：未创建、未激活超过1分钟或超过1小时
    return cachedInfo.createdAt <= 0 || !cachedInfo.isActive && System.currentTimeMillis() - lastFetchTime > 60 * 1000 || System.currentTimeMillis() - lastFetchTime > 60 * 60 * 1000
  }

  class MembershipCallback(
    val block: (MembershipInfo) -> Unit
  ) : Callback<F1BaseResponse<MembershipInfo>> {
    override fun onResponse(
      call: Call<F1BaseResponse<MembershipInfo>>,
      response: Response<F1BaseResponse<MembershipInfo>>
    ) {
      // 处理空值安全并更新缓存
      val membershipInfo = response.body()?.getData() ?: MembershipInfo()
      cachedInfo = membershipInfo
      lastFetchTime = System.currentTimeMillis()

      // 回调返回最新数据
      block(cachedInfo)
    }

    override fun onFailure(call: Call<F1BaseResponse<MembershipInfo>>, t: Throwable) {
      t.printStackTrace()
      // 网络异常时返回当前缓存（可能为初始值）
      block(cachedInfo)
    }
  }
}
