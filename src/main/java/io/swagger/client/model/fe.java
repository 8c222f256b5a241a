package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Consume request for an unknown customer, built by UnknowConsumeFragment under its short setter names;
 * it is an {@link OfflineConsume}.
 */
@ApiModel(description = "未登记顾客的线下消费")
public class fe extends OfflineConsume {

  public void f(String customerName) {
    setCustomerName(customerName);
  }
  public void g(String customerPhone) {
    setCustomerPhone(customerPhone);
  }
  public void d(String beauticianName) {
    setBeauticianName(beauticianName);
  }
  public void b(Integer beauticianId) {
    setBeauticianId(beauticianId);
  }
  public void a(Integer itemId) {
    setItemId(itemId);
  }
  public void a(String itemName) {
    setItemName(itemName);
  }
  public void b(String itemType) {
    setItemType(itemType);
  }
  public void c(String amount) {
    setAmount(amount);
  }
}
