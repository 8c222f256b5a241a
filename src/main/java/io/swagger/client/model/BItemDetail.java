/*
 * A plain data holder for one item's detail record that Gson fills from JSON: each @SerializedName
 * key is copied into the field under it, and Swagger annotations describe the model. Getters and
 * setters only read and store references, with no checks and no copies. equals, hashCode and
 * toString all walk the same thirty fields in the same order, so two objects that are equal also
 * hash the same. toString sends every value through formatValue so that nested multi-line output
 * stays indented under its own label.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The description text is documentation metadata for Swagger tooling; no runtime code here reads
 * it.
 */
@ApiModel(description = "\u6924\u572d\u6d30\u7487\ufe3d\u510f")
public class BItemDetail {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("type")
  private String type = null;
  @SerializedName("image")
  private String image = null;
  @SerializedName("summary")
  private String summary = null;
  @SerializedName("city")
  private String city = null;
  /**
   * All three price fields and deliveryFree hold text as received; this class never parses or
   * compares them as numbers.
   */
  @SerializedName("price")
  private String price = null;
  @SerializedName("terminal_price")
  private String terminalPrice = null;
  @SerializedName("original_price")
  private String originalPrice = null;
  @SerializedName("delivery_free")
  private String deliveryFree = null;
  /**
   * The counts are boxed Integer, so null can mean "not present" and is kept apart from 0.
   */
  @SerializedName("favorite_count")
  private Integer favoriteCount = null;
  @SerializedName("sold_count")
  private Integer soldCount = null;
  @SerializedName("discount")
  private String discount = null;
  /**
   * The list fields start as empty ArrayLists rather than null, so a fresh object returns an empty
   * list from its getter. The setters can still store null.
   */
  @SerializedName("discount_list")
  private List<DiscountInfo> discountList = new ArrayList<DiscountInfo>();
  @SerializedName("comment")
  private List<Comment2> comment = new ArrayList<Comment2>();
  @SerializedName("effect")
  private String effect = null;
  @SerializedName("advantage")
  private String advantage = null;
  @SerializedName("theory")
  private String theory = null;
  @SerializedName("steps")
  private String steps = null;
  @SerializedName("box_name")
  private String boxName = null;
  @SerializedName("box_use_times")
  private String boxUseTimes = null;
  @SerializedName("box_min_quantity")
  private String boxMinQuantity = null;
  @SerializedName("box_product")
  private String boxProduct = null;
  @SerializedName("qualification_img")
  private String qualificationImg = null;
  @SerializedName("notice")
  private String notice = null;
  @SerializedName("recommended_solution")
  private List<ItemAndSolutionListItem> recommendedSolution = new ArrayList<ItemAndSolutionListItem>();
  @SerializedName("buy_notes")
  private String buyNotes = null;
  @SerializedName("firm_intro")
  private String firmIntro = null;
  /**
   * isValid is kept as a String even though isFavorite below is a Boolean, so callers compare its
   * text directly.
   */
  @SerializedName("is_valid")
  private String isValid = null;
  @SerializedName("is_favorite")
  private Boolean isFavorite = null;

  
  /**
   * id
   **/
  @ApiModelProperty("id")
  public Integer getId() {
    return id;
  }
  /**
   * Like every setter here, stores the argument as given, null included, with no range or format
   * check.
   */
  public void setId(Integer id) {
    this.id = id;
  }

  
  @ApiModelProperty("\u935a\u5d87\u041e")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  
  @ApiModelProperty("\u7eeb\u8bf2\u7037\u951b\u6b45RODUCT_SINGLE_ITEM\u6d5c\u0443\u6427\u6924\u572d\u6d30, DEVICE_SINGLE_ITEM\u6d60\ue044\u6ad2\u6924\u572d\u6d30")
  public String getType() {
    return type;
  }
  /**
   * Any string is accepted; nothing in this class limits type to particular values.
   */
  public void setType(String type) {
    this.type = type;
  }

  
  @ApiModelProperty("\u9365\u5267\u5896")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  
  @ApiModelProperty("\u6d93\ufffd\u9359\u30e8\u763d\u6d60\u5b2c\u7c9b")
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  
  @ApiModelProperty("\u9369\u5ea1\u7af6")
  public String getCity() {
    return city;
  }
  public void setCity(String city) {
    this.city = city;
  }

  
  @ApiModelProperty("\u6d60\u950b\u7278")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  
  @ApiModelProperty("\u7f01\u5822\ue06c\u6d60\u950b\u7278")
  public String getTerminalPrice() {
    return terminalPrice;
  }
  public void setTerminalPrice(String terminalPrice) {
    this.terminalPrice = terminalPrice;
  }

  
  @ApiModelProperty("\u9358\u71b6\u73af")
  public String getOriginalPrice() {
    return originalPrice;
  }
  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  
  @ApiModelProperty("\u6d60\u950b\u7278")
  public String getDeliveryFree() {
    return deliveryFree;
  }
  public void setDeliveryFree(String deliveryFree) {
    this.deliveryFree = deliveryFree;
  }

  
  @ApiModelProperty("\u93c0\u60f0\u68cc\u93c1\u4f34\u567a")
  public Integer getFavoriteCount() {
    return favoriteCount;
  }
  public void setFavoriteCount(Integer favoriteCount) {
    this.favoriteCount = favoriteCount;
  }

  
  @ApiModelProperty("\u5bb8\u63d2\u656d\u93c1\u4f34\u567a")
  public Integer getSoldCount() {
    return soldCount;
  }
  public void setSoldCount(Integer soldCount) {
    this.soldCount = soldCount;
  }

  
  @ApiModelProperty("\u93b6\u6a3b\u58b8")
  public String getDiscount() {
    return discount;
  }
  public void setDiscount(String discount) {
    this.discount = discount;
  }

  
  @ApiModelProperty("2.32\u9417\u581f\u6e70\u93c2\u677f\ue583\u9354\u72b5\u6b91\u6fb6\u6c36\u5678\u93b6\u6a3b\u58b8")
  public List<DiscountInfo> getDiscountList() {
    // Returns the stored list itself, so adding to it changes this object, its equals result and
    // its hashCode.
    return discountList;
  }
  /**
   * Passing null replaces the empty default list; equals, hashCode and toString all tolerate a
   * null list.
   */
  public void setDiscountList(List<DiscountInfo> discountList) {
    this.discountList = discountList;
  }

  
  @ApiModelProperty("\u7487\u52ee\ue191")
  public List<Comment2> getComment() {
    // Also returns the live list, not a copy.
    return comment;
  }
  public void setComment(List<Comment2> comment) {
    this.comment = comment;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u93c1\u581f\u7049")
  public String getEffect() {
    return effect;
  }
  public void setEffect(String effect) {
    this.effect = effect;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u6d7c\u6a3a\u5a0d")
  public String getAdvantage() {
    return advantage;
  }
  public void setAdvantage(String advantage) {
    this.advantage = advantage;
  }

  
  @ApiModelProperty("\u6924\u572d\u6d30\u9358\u71ba\u608a")
  public String getTheory() {
    return theory;
  }
  public void setTheory(String theory) {
    this.theory = theory;
  }

  
  @ApiModelProperty("\u59dd\u30e9\ue003")
  public String getSteps() {
    return steps;
  }
  public void setSteps(String steps) {
    this.steps = steps;
  }

  
  @ApiModelProperty("\u6fc2\u6943\u6d05\u6d5c\u0443\u6427\u935a\u5d87\u041e")
  public String getBoxName() {
    return boxName;
  }
  public void setBoxName(String boxName) {
    this.boxName = boxName;
  }

  
  @ApiModelProperty("\u6fc2\u6943\u6d05\u6d63\u8de8\u6564\u5a06\u2103\u669f")
  public String getBoxUseTimes() {
    return boxUseTimes;
  }
  public void setBoxUseTimes(String boxUseTimes) {
    this.boxUseTimes = boxUseTimes;
  }

  
  @ApiModelProperty("\u6fc2\u6943\u6d05\u74a7\u75af\ue179\u95b2\ufffd")
  public String getBoxMinQuantity() {
    return boxMinQuantity;
  }
  public void setBoxMinQuantity(String boxMinQuantity) {
    this.boxMinQuantity = boxMinQuantity;
  }

  
  @ApiModelProperty("\u6fc2\u6943\u6d05\u9350\u546c\u9a87\u935d\u4f7a\u7c8d\u935a\ufffd")
  public String getBoxProduct() {
    return boxProduct;
  }
  public void setBoxProduct(String boxProduct) {
    this.boxProduct = boxProduct;
  }

  
  @ApiModelProperty("\u6d5c\u0443\u6427\u74a7\u52ee\u5ddd\u9365\ufffd")
  public String getQualificationImg() {
    return qualificationImg;
  }
  public void setQualificationImg(String qualificationImg) {
    this.qualificationImg = qualificationImg;
  }

  
  @ApiModelProperty("\u5a09\u3126\u5270\u6d5c\u5b2e\u300d")
  public String getNotice() {
    return notice;
  }
  public void setNotice(String notice) {
    this.notice = notice;
  }

  
  @ApiModelProperty("\u93ba\u3128\u5d18\u93c2\u89c4\ue50d\u9352\u6944\u3003")
  public List<ItemAndSolutionListItem> getRecommendedSolution() {
    // Also returns the live list, so changes made through it show up in this object.
    return recommendedSolution;
  }
  public void setRecommendedSolution(List<ItemAndSolutionListItem> recommendedSolution) {
    this.recommendedSolution = recommendedSolution;
  }

  
  @ApiModelProperty("\u7490\ue15d\u62f1\u6924\u8364\u7161")
  public String getBuyNotes() {
    return buyNotes;
  }
  public void setBuyNotes(String buyNotes) {
    this.buyNotes = buyNotes;
  }

  
  @ApiModelProperty("\u934f\ue100\u5f83\u6d60\u5b2c\u7c9b")
  public String getFirmIntro() {
    return firmIntro;
  }
  public void setFirmIntro(String firmIntro) {
    this.firmIntro = firmIntro;
  }

  
  @ApiModelProperty("1\u6d93\u5a44\u568e 0\u6d93\u5b2c\u568e")
  public String getIsValid() {
    return isValid;
  }
  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  
  @ApiModelProperty("\u93c4\ue21a\u60c1\u5bb8\u53c9\u6579\u9498\ufffd")
  public Boolean getIsFavorite() {
    return isFavorite;
  }
  public void setIsFavorite(Boolean isFavorite) {
    this.isFavorite = isFavorite;
  }


  /**
   * Value equality over all thirty fields, matching the fields hashCode uses, so the
   * equals/hashCode contract holds.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means an instance of a subclass never
    // equals a BItemDetail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BItemDetail _bItemDetail = (BItemDetail) o;
    // Objects.equals treats two nulls as equal and never throws on null. The lists compare by
    // List.equals, which is order-sensitive and element-wise.
    return Objects.equals(id, _bItemDetail.id) &&
        Objects.equals(name, _bItemDetail.name) &&
        Objects.equals(type, _bItemDetail.type) &&
        Objects.equals(image, _bItemDetail.image) &&
        Objects.equals(summary, _bItemDetail.summary) &&
        Objects.equals(city, _bItemDetail.city) &&
        Objects.equals(price, _bItemDetail.price) &&
        Objects.equals(terminalPrice, _bItemDetail.terminalPrice) &&
        Objects.equals(originalPrice, _bItemDetail.originalPrice) &&
        Objects.equals(deliveryFree, _bItemDetail.deliveryFree) &&
        Objects.equals(favoriteCount, _bItemDetail.favoriteCount) &&
        Objects.equals(soldCount, _bItemDetail.soldCount) &&
        Objects.equals(discount, _bItemDetail.discount) &&
        Objects.equals(discountList, _bItemDetail.discountList) &&
        Objects.equals(comment, _bItemDetail.comment) &&
        Objects.equals(effect, _bItemDetail.effect) &&
        Objects.equals(advantage, _bItemDetail.advantage) &&
        Objects.equals(theory, _bItemDetail.theory) &&
        Objects.equals(steps, _bItemDetail.steps) &&
        Objects.equals(boxName, _bItemDetail.boxName) &&
        Objects.equals(boxUseTimes, _bItemDetail.boxUseTimes) &&
        Objects.equals(boxMinQuantity, _bItemDetail.boxMinQuantity) &&
        Objects.equals(boxProduct, _bItemDetail.boxProduct) &&
        Objects.equals(qualificationImg, _bItemDetail.qualificationImg) &&
        Objects.equals(notice, _bItemDetail.notice) &&
        Objects.equals(recommendedSolution, _bItemDetail.recommendedSolution) &&
        Objects.equals(buyNotes, _bItemDetail.buyNotes) &&
        Objects.equals(firmIntro, _bItemDetail.firmIntro) &&
        Objects.equals(isValid, _bItemDetail.isValid) &&
        Objects.equals(isFavorite, _bItemDetail.isFavorite);
  }

  /**
   * Because the hash depends on mutable fields, changing a field after putting the object in a
   * HashSet or using it as a HashMap key makes later lookups miss it.
   */
  @Override
  public int hashCode() {
    // starts from 17, each field folded in with factor 31
    int result = 17;
    // With every field null, each step only multiplies by 31: 17, then 527, then 16337 after the
    // first two fields. Over thirty fields the int product wraps around, which Java int arithmetic
    // does silently.
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + (name == null ? 0 : name.hashCode());
    result = 31 * result + (type == null ? 0 : type.hashCode());
    result = 31 * result + (image == null ? 0 : image.hashCode());
    result = 31 * result + (summary == null ? 0 : summary.hashCode());
    result = 31 * result + (city == null ? 0 : city.hashCode());
    result = 31 * result + (price == null ? 0 : price.hashCode());
    result = 31 * result + (terminalPrice == null ? 0 : terminalPrice.hashCode());
    result = 31 * result + (originalPrice == null ? 0 : originalPrice.hashCode());
    result = 31 * result + (deliveryFree == null ? 0 : deliveryFree.hashCode());
    result = 31 * result + (favoriteCount == null ? 0 : favoriteCount.hashCode());
    result = 31 * result + (soldCount == null ? 0 : soldCount.hashCode());
    result = 31 * result + (discount == null ? 0 : discount.hashCode());
    // A list's hash is built from its elements' hashCodes, so element classes must define hashCode
    // consistently with their equals.
    result = 31 * result + (discountList == null ? 0 : discountList.hashCode());
    result = 31 * result + (comment == null ? 0 : comment.hashCode());
    result = 31 * result + (effect == null ? 0 : effect.hashCode());
    result = 31 * result + (advantage == null ? 0 : advantage.hashCode());
    result = 31 * result + (theory == null ? 0 : theory.hashCode());
    result = 31 * result + (steps == null ? 0 : steps.hashCode());
    result = 31 * result + (boxName == null ? 0 : boxName.hashCode());
    result = 31 * result + (boxUseTimes == null ? 0 : boxUseTimes.hashCode());
    result = 31 * result + (boxMinQuantity == null ? 0 : boxMinQuantity.hashCode());
    result = 31 * result + (boxProduct == null ? 0 : boxProduct.hashCode());
    result = 31 * result + (qualificationImg == null ? 0 : qualificationImg.hashCode());
    result = 31 * result + (notice == null ? 0 : notice.hashCode());
    result = 31 * result + (recommendedSolution == null ? 0 : recommendedSolution.hashCode());
    result = 31 * result + (buyNotes == null ? 0 : buyNotes.hashCode());
    result = 31 * result + (firmIntro == null ? 0 : firmIntro.hashCode());
    result = 31 * result + (isValid == null ? 0 : isValid.hashCode());
    // For a Boolean, TRUE and FALSE give different fixed hashes and null gives 0, so all three
    // states stay distinct.
    result = 31 * result + (isFavorite == null ? 0 : isFavorite.hashCode());
    return result;
  }


  /**
   * Builds a multi-line dump with one "name: value" line per field, in declaration order, closed
   * by a brace.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BItemDetail {\n");
    
    sb.append("    id: ").append(formatValue(id)).append("\n");
    sb.append("    name: ").append(formatValue(name)).append("\n");
    sb.append("    type: ").append(formatValue(type)).append("\n");
    sb.append("    image: ").append(formatValue(image)).append("\n");
    sb.append("    summary: ").append(formatValue(summary)).append("\n");
    sb.append("    city: ").append(formatValue(city)).append("\n");
    sb.append("    price: ").append(formatValue(price)).append("\n");
    sb.append("    terminalPrice: ").append(formatValue(terminalPrice)).append("\n");
    sb.append("    originalPrice: ").append(formatValue(originalPrice)).append("\n");
    sb.append("    deliveryFree: ").append(formatValue(deliveryFree)).append("\n");
    sb.append("    favoriteCount: ").append(formatValue(favoriteCount)).append("\n");
    sb.append("    soldCount: ").append(formatValue(soldCount)).append("\n");
    sb.append("    discount: ").append(formatValue(discount)).append("\n");
    // The lists print through List.toString, which calls each element's toString; formatValue then
    // indents any line breaks inside that output.
    sb.append("    discountList: ").append(formatValue(discountList)).append("\n");
    sb.append("    comment: ").append(formatValue(comment)).append("\n");
    sb.append("    effect: ").append(formatValue(effect)).append("\n");
    sb.append("    advantage: ").append(formatValue(advantage)).append("\n");
    sb.append("    theory: ").append(formatValue(theory)).append("\n");
    sb.append("    steps: ").append(formatValue(steps)).append("\n");
    sb.append("    boxName: ").append(formatValue(boxName)).append("\n");
    sb.append("    boxUseTimes: ").append(formatValue(boxUseTimes)).append("\n");
    sb.append("    boxMinQuantity: ").append(formatValue(boxMinQuantity)).append("\n");
    sb.append("    boxProduct: ").append(formatValue(boxProduct)).append("\n");
    sb.append("    qualificationImg: ").append(formatValue(qualificationImg)).append("\n");
    sb.append("    notice: ").append(formatValue(notice)).append("\n");
    sb.append("    recommendedSolution: ").append(formatValue(recommendedSolution)).append("\n");
    sb.append("    buyNotes: ").append(formatValue(buyNotes)).append("\n");
    sb.append("    firmIntro: ").append(formatValue(firmIntro)).append("\n");
    sb.append("    isValid: ").append(formatValue(isValid)).append("\n");
    sb.append("    isFavorite: ").append(formatValue(isFavorite)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String formatValue(java.lang.Object o) {
    // Returns the literal text "null" so that absent fields still print a line.
    if (o == null) {
      return "null";
    }
    // Only "\n" is replaced. For example "a\nb" becomes "a\n    b", which nests a child's lines
    // four spaces under this field's label.
    return o.toString().replace("\n", "\n    ");
  }

}
