/*
 * Holds one page of wallet snapshots together with its pagination data, as returned by the
 * snapshot list endpoints.
 */
package com.valroto.one.wallet.model;

import com.valroto.one.http.Pagination;

import java.io.Serializable;
import java.util.List;

public class WalletSnapshotsListResult implements Serializable {
  private Pagination pagination;
  private List<WalletSnapshotBean> snapshots;

  public Pagination getPagination() {
    return pagination;
  }

  public List<WalletSnapshotBean> getSnapshots() {
    return snapshots;
  }

  /**
   * A missing pagination object counts as no further page, and nextCursor then gives an empty
   * string instead of calling into it.
   */
  public boolean hasNext() {
    return pagination != null && pagination.isHasNext();
  }

  public String nextCursor() {
    if (pagination == null) {
      return "";
    }
    return pagination.getNextCursor();
  }

  public void setSnapshots(List<WalletSnapshotBean> snapshots) {
    this.snapshots = snapshots;
  }
}
