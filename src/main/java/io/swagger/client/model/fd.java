package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Times-card request built by TimesCardFragment under its short setter names; it is an
 * {@link OfflineCardV4} of type TIMES_CARD.
 */
@ApiModel(description = "线下次卡开卡")
public class fd extends OfflineCardV4 {

  public void j(String customerName) {
    setCustomerName(customerName);
  }
  public void k(String customerPhone) {
    setCustomerPhone(customerPhone);
  }
  public void i(String beauticianName) {
    setBeauticianName(beauticianName);
  }
  public void e(Integer beauticianId) {
    setBeauticianId(beauticianId);
  }
  public void b(Integer itemId) {
    setItemId(itemId);
  }
  public void b(String itemName) {
    setItemName(itemName);
  }
  public void a(String payAmount) {
    setPayAmount(payAmount);
  }
  public void h(String type) {
    setType(type);
  }
}
