/*
 * Holds a list of license strings; the setter returns this so that calls can be chained.
 */
package com.valroto.one.model;

import java.io.Serializable;
import java.util.List;

public class OldLicenseBean implements Serializable {

  private List<String> licenses;

  public List<String> getLicenses() {
    return licenses;
  }

  public OldLicenseBean setLicenses(List<String> licenses) {
    this.licenses = licenses;
    return this;
  }
}
