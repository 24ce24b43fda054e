/*
 * Declares the wallet's HTTP endpoints for Retrofit. Each method's annotations give the verb,
 * path, query parameters, headers and JSON body, and each call comes back as an AdaptedCall,
 * usually of an F1BaseResponse wrapping the payload type. Reads cover assets, addresses, balance
 * snapshots, pending deposits, locked assets, withdrawal fees and balance analysis. Writes create,
 * update or delete addresses, transfer, withdraw and set asset options, and every write except
 * manageWalletAssets passes the fox-client-pin header. The three string constants hold query
 * parameter names shared with callers and annotations.
 */
package com.valroto.one.wallet;

import com.valroto.one.address.WalletAddressRequest;
import com.valroto.one.analyze.AnalyzeAssetsResult;
import com.valroto.one.http.F1BaseResponse;
import com.valroto.one.http.NoDataResponseBody;
import com.valroto.one.model.WalletAddress;
import com.valroto.one.wallet.model.AssetOption;
import com.valroto.one.wallet.model.FoxWalletAssetBean;
import com.valroto.one.wallet.model.LockedAssetsResult;
import com.valroto.one.wallet.model.OnChainSnapshotBean;
import com.valroto.one.wallet.model.RateResponse;
import com.valroto.one.wallet.model.TransferRequest;
import com.valroto.one.wallet.model.WalletAssetBean;
import com.valroto.one.wallet.model.WalletSnapshotBean;
import com.valroto.one.wallet.model.WalletSnapshotsListResult;
import com.valroto.one.wallet.model.WalletUserResult;
import com.valroto.one.wallet.model.WithdrawFeeResult;
import com.valroto.one.wallet.model.WithdrawRequest;
import com.valroto.one.wallet.model.WithdrawResult;

import app.error.AdaptedCall;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WalletAPI {

  String assetIdKey = "asset_id";
  String tagKey = "tag";
  String destinationKey = "destination";

  /**
   * 获取钱包资产信息
   */
  @GET("/api/v2/wallet/assets")
  AdaptedCall<F1BaseResponse<List<WalletAssetBean>>> getAllWalletInfo();

  /**
   * 按币种获取钱包资产信息
   */
  @GET("/api/v2/wallet/asset/{assetId}")
  AdaptedCall<F1BaseResponse<WalletAssetBean>> getWalletAssetInfo(
      @Path("assetId") String assetId
  );


  /**
   * 搜索资产
   */
  @GET("/api/v2/wallet/search-assets")
  AdaptedCall<F1BaseResponse<List<FoxWalletAssetBean>>> searchAsset(
      @Query("symbol") String symbol,
      @Query("mode") String mode
  );

  /**
   * 获取币种的汇率
   *
   * @return RateResponse
   */
  @GET("/api/trade-data/currency")
  AdaptedCall<RateResponse> getRate();

  /**
   * 获取某个资产的提币地址
   */
  @GET("/api/v2/wallet/addresses")
  AdaptedCall<F1BaseResponse<List<WalletAddress>>> getAssetAddress(
      @Query(assetIdKey) String assetId
  );

  /**
   * 创建或者更新地址
   */
  @POST("/api/v2/wallet/address")
  AdaptedCall<F1BaseResponse<WalletAddress>> createOrUpdateAddress(
      @Header("fox-client-pin") String pin,
      @Body WalletAddressRequest request
  );

  /**
   * 删除某条地址
   */
  @DELETE("/api/v2/wallet/address/{id}")
  AdaptedCall<NoDataResponseBody> deleteAddress(
      @Header("fox-client-pin") String pin,
      @Path("id") String id
  );

  /**
   * 获取资产的流水
   *
   * @param assetId 资产id
   */
  @GET("/api/v2/wallet/snapshots")
  AdaptedCall<F1BaseResponse<WalletSnapshotsListResult>> getSnapshots(
      @Query(assetIdKey) String assetId,
      @Query("cursor") String cursor,
      @Query("limit") int limit
  );

  /**
   * 资产变动流水
   */
  @GET("/api/v2/wallet/snapshots")
  AdaptedCall<F1BaseResponse<WalletSnapshotsListResult>> getAllSnapshots(
      @Query("cursor") String cursor
  );

  /**
   * 获取单条资产变动流水
   */
  @GET("/api/v2/wallet/snapshot/{snapshotId}")
  AdaptedCall<F1BaseResponse<WalletSnapshotBean>> getSnapshot(
      @Path("snapshotId") String snapshotId
  );

  /**
   * 获取待确认的流水
   *
   * @param assetId assetId
   */
  @GET("/api/v2/wallet/pending-deposits")
  AdaptedCall<F1BaseResponse<List<OnChainSnapshotBean>>> getPendingSnapshots(
      @Query(assetIdKey) String assetId
  );

  /**
   * 获取代币列表
   */
  @GET("/api/v2/wallet/assets?entirechain=1")
  AdaptedCall<F1BaseResponse<List<WalletAssetBean>>> getDepositSupportedCoins();


  /**
   * 转账资产
   */
  @POST("/api/v2/wallet/transfer")
  AdaptedCall<F1BaseResponse<WalletSnapshotBean>> transfer(
      @Header("fox-client-pin") String pin,
      @Body TransferRequest request
  );

  /**
   * Takes no parameters and, like the other reads, returns its LockedAssetsResult inside an
   * F1BaseResponse.
   */
  @GET("/api/v2/wallet/locked-assets")
  AdaptedCall<F1BaseResponse<LockedAssetsResult>> getLockedAssets();

  /**
   * 查询钱包用户信息
   */
  @GET("/api/v2/wallet/user/{recipient}")
  AdaptedCall<F1BaseResponse<WalletUserResult>> getWalletUser(
      @Path("recipient") String recipient
  );

  /**
   * 提币
   */
  @POST("/api/v2/wallet/withdraw")
  AdaptedCall<F1BaseResponse<WithdrawResult>> withDraw(
      @Header("fox-client-pin") String pin,
      @Body WithdrawRequest request
  );

  /**
   * Every map entry becomes one query parameter named by its key, so the fee request carries
   * whatever parameters the caller puts in the map; the asset_id, destination and tag constants
   * above fit here as keys. Retrofit rejects a null key or a null value in the map.
   */
  @GET("/api/v2/wallet/withdraw/fee")
  AdaptedCall<F1BaseResponse<WithdrawFeeResult>> getFee(
      @QueryMap Map<String, String> paramMap
  );

  /**
   * 资产统计详情
   */
  @GET("/api/v2/analyzer/balance-snapshots")
  AdaptedCall<F1BaseResponse<AnalyzeAssetsResult>> getWalletAnalyze(
      @Query("type") int type,
      @Query("cursor") String cursor,
      @Query("limit") int limit
  );

  /**
   * 资产统计详情
   */
  @GET("/api/v2/analyzer/balance-snapshots")
  AdaptedCall<F1BaseResponse<AnalyzeAssetsResult>> getAssetAnalyze(
      @Query("type") int type,
      @Query("cursor") String cursor,
      @Query("limit") int limit,
      @Query("asset_id") String assetId
  );

  /**
   * 设置隐藏/显示/置顶
   */
  @POST("/api/v2/wallet/asset/option")
  AdaptedCall<NoDataResponseBody> manageWalletAssets(
      @Body List<AssetOption> options
  );
}
