/*
 * Holds one shop record as a Gson-mapped bean: each private field is bound by @SerializedName to a
 * snake_case JSON key, so Gson fills and reads the fields directly rather than through the getters
 * and setters. Scalar fields start as null, meaning the key was not supplied. The two lists start
 * as empty ArrayLists, and the nested analysis object starts as null. Getters and setters pass
 * values straight through, with no validation or copying. equals, hashCode and toString all walk
 * the same 47 fields in declaration order, and ShopDetailImplacedItem supplies the element type of
 * one of the lists.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Objects;

@ApiModel(description = "\u95c2\u3125\u7c35\u7487\ufe3d\u510f")
public class ShopDetail {

    @SerializedName("shop_id")
    private Integer shopId = null;
    @SerializedName("shop_name")
    private String shopName = null;
    /**
     * A boxed Boolean has three states: true, false, and null for "not supplied". Callers that
     * unbox it in a plain if test throw NullPointerException on null.
     */
    @SerializedName("can_edit_base_info")
    private Boolean canEditBaseInfo = null;

    @SerializedName("tel")
    private String tel = null;
    /**
     * Kept as a String, not a Boolean, so whatever text the JSON carries is stored unchanged; no
     * conversion or check happens here.
     */
    @SerializedName("is_onspecwd")
    private String isOnspecwd = null;
    @SerializedName("address")
    private String address = null;
    @SerializedName("annual_customer")
    private Integer annualCustomer = null;
    /**
     * In equals this Double is compared with Double.equals, which matches on the bit pattern: NaN
     * equals NaN, but 0.0 and -0.0 count as different.
     */
    @SerializedName("annual_income")
    private Double annualIncome = null;
    /**
     * The id and the name are independent fields, and nothing in this class keeps them in step, so
     * setting one leaves the other as it was.
     */
    @SerializedName("bd_user_id")
    private Integer bdUserId = null;
    @SerializedName("bd_user_name")
    private String bdUserName = null;
    @SerializedName("beautician_num")
    private Integer beauticianNum = null;
    @SerializedName("bed_num")
    private Integer bedNum = null;
    @SerializedName("circle")
    private String circle = null;
    /**
     * The same holds for the pairs that follow (district, city): each text value and its numeric
     * id are set and compared separately.
     */
    @SerializedName("circle_id")
    private Integer circleId = null;
    @SerializedName("district")
    private String district = null;
    @SerializedName("district_id")
    private Integer districtId = null;
    @SerializedName("city")
    private String city = null;
    @SerializedName("city_id")
    private Integer cityId = null;
    /**
     * Dates arrive and stay as raw strings, with no parsing or format check. In equals they are
     * compared as plain text, so two spellings of the same date are unequal.
     */
    @SerializedName("first_shop_sale_date")
    private String firstShopSaleDate = null;
    /**
     * Also stored as text rather than a flag, like isOnspecwd.
     */
    @SerializedName("had_photoelectric_item")
    private String hadPhotoelectricItem = null;
    @SerializedName("image")
    private String image = null;
    @SerializedName("is_online")
    private Boolean isOnline = null;
    @SerializedName("member_num")
    private Integer memberNum = null;
    @SerializedName("online_date")
    private String onlineDate = null;
    @SerializedName("open_date")
    private String openDate = null;
    @SerializedName("selling_area")
    private Integer sellingArea = null;
    @SerializedName("shop_chain_type")
    private String shopChainType = null;
    @SerializedName("shop_keeper_mobile")
    private String shopKeeperMobile = null;
    @SerializedName("shop_keeper_name")
    private String shopKeeperName = null;
    @SerializedName("shop_level")
    private String shopLevel = null;
    @SerializedName("shop_location")
    private String shopLocation = null;
    @SerializedName("shop_manager_mobile")
    private String shopManagerMobile = null;
    @SerializedName("shop_manager_name")
    private String shopManagerName = null;
    @SerializedName("shop_type")
    private String shopType = null;
    /**
     * The five extension slots are untyped strings, and this class gives them no meaning. They
     * take part in equals, hashCode and toString like every other field.
     */
    @SerializedName("ext1")
    private String ext1 = null;
    @SerializedName("ext2")
    private String ext2 = null;
    @SerializedName("ext3")
    private String ext3 = null;
    @SerializedName("ext4")
    private String ext4 = null;
    @SerializedName("ext5")
    private String ext5 = null;
    /**
     * Starts as an empty list, not null, so a shop read from JSON that lacks the implaced_items
     * key still returns a usable list. Gson builds the object through the implicit no-arg
     * constructor, so this initializer runs before any fields are filled. setImplacedItems(null)
     * can still leave it null.
     */
    @SerializedName("implaced_items")
    private java.util.List<ShopDetailImplacedItem> implacedItems = new ArrayList<ShopDetailImplacedItem>();
    /**
     * An Integer with no unit or range enforced here; null means the key was absent.
     */
    @SerializedName("sea_time")
    private Integer seaTime = null;
    @SerializedName("show_delay_button")
    private Boolean showDelayButton = null;
    /**
     * Plain text, kept apart from the bdUserId/bdUserName pair; nothing links their values.
     */
    @SerializedName("previous_bd")
    private String previousBd = null;
    /**
     * Like the other boxed Booleans, null is distinct from false: it adds 0 to hashCode where
     * false adds 1237, and the two are unequal in equals.
     */
    @SerializedName("is_private")
    private Boolean isPrivate = null;
    @SerializedName("is_key_shop")
    private Boolean isKeyShop = null;
    /**
     * Has the same empty-list default as implacedItems, with the same effect when the key is
     * absent and in hashCode.
     */
    @SerializedName("latest_news")
    private java.util.List<ShopDetailLatestNews> latestNews = new ArrayList<ShopDetailLatestNews>();
    /**
     * Unlike the lists, the nested analysis object defaults to null, so callers must check it
     * before dereferencing.
     */
    @SerializedName("shop_analysis")
    private ShopDetailAnalysis shopAnalysis = null;

    /**
     * 
     * @return shopId
     */
    @ApiModelProperty(value = "")
    public Integer getShopId() {
        // Returns the boxed value as stored. It may be null when the key was absent, so
        // auto-unboxing it into an int throws NullPointerException.
        return shopId;
    }

    /**
     * Stores the argument as given, null included; neither this setter nor any other makes a range
     * or sign check.
     */
    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * 
     * @return shopName
     */
    @ApiModelProperty(value = "")
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 
     * @return canEditBaseInfo
     */
    @ApiModelProperty(value = "")
    public Boolean getCanEditBaseInfo() {
        return canEditBaseInfo;
    }

    public void setCanEditBaseInfo(Boolean canEditBaseInfo) {
        this.canEditBaseInfo = canEditBaseInfo;
    }

    /**
     * 
     * @return tel
     */
    @ApiModelProperty(value = "")
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * 
     * @return isOnspecwd
     */
    @ApiModelProperty(value = "")
    public String getIsOnspecwd() {
        return isOnspecwd;
    }

    public void setIsOnspecwd(String isOnspecwd) {
        this.isOnspecwd = isOnspecwd;
    }

    /**
     * 
     * @return address
     */
    @ApiModelProperty(value = "")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 
     * @return annualCustomer
     */
    @ApiModelProperty(value = "")
    public Integer getAnnualCustomer() {
        return annualCustomer;
    }

    public void setAnnualCustomer(Integer annualCustomer) {
        this.annualCustomer = annualCustomer;
    }

    /**
     * 
     * @return annualIncome
     */
    @ApiModelProperty(value = "")
    public Double getAnnualIncome() {
        // Returns the stored Double, which may be null; no rounding is applied.
        return annualIncome;
    }

    public void setAnnualIncome(Double annualIncome) {
        this.annualIncome = annualIncome;
    }

    /**
     * 
     * @return bdUserId
     */
    @ApiModelProperty(value = "")
    public Integer getBdUserId() {
        return bdUserId;
    }

    public void setBdUserId(Integer bdUserId) {
        this.bdUserId = bdUserId;
    }

    /**
     * 
     * @return bdUserName
     */
    @ApiModelProperty(value = "")
    public String getBdUserName() {
        return bdUserName;
    }

    public void setBdUserName(String bdUserName) {
        this.bdUserName = bdUserName;
    }

    /**
     * 
     * @return beauticianNum
     */
    @ApiModelProperty(value = "")
    public Integer getBeauticianNum() {
        return beauticianNum;
    }

    public void setBeauticianNum(Integer beauticianNum) {
        this.beauticianNum = beauticianNum;
    }

    /**
     * 
     * @return bedNum
     */
    @ApiModelProperty(value = "")
    public Integer getBedNum() {
        return bedNum;
    }

    public void setBedNum(Integer bedNum) {
        this.bedNum = bedNum;
    }

    /**
     * 
     * @return circle
     */
    @ApiModelProperty(value = "")
    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    /**
     * 
     * @return circleId
     */
    @ApiModelProperty(value = "")
    public Integer getCircleId() {
        return circleId;
    }

    public void setCircleId(Integer circleId) {
        this.circleId = circleId;
    }

    /**
     * 
     * @return district
     */
    @ApiModelProperty(value = "")
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 
     * @return districtId
     */
    @ApiModelProperty(value = "")
    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    /**
     * 
     * @return city
     */
    @ApiModelProperty(value = "")
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return cityId
     */
    @ApiModelProperty(value = "")
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * 
     * @return firstShopSaleDate
     */
    @ApiModelProperty(value = "")
    public String getFirstShopSaleDate() {
        return firstShopSaleDate;
    }

    public void setFirstShopSaleDate(String firstShopSaleDate) {
        this.firstShopSaleDate = firstShopSaleDate;
    }

    /**
     * 
     * @return hadPhotoelectricItem
     */
    @ApiModelProperty(value = "")
    public String getHadPhotoelectricItem() {
        return hadPhotoelectricItem;
    }

    public void setHadPhotoelectricItem(String hadPhotoelectricItem) {
        this.hadPhotoelectricItem = hadPhotoelectricItem;
    }

    /**
     * 
     * @return image
     */
    @ApiModelProperty(value = "")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return isOnline
     */
    @ApiModelProperty(value = "")
    public Boolean getIsOnline() {
        // The getter is named getIsOnline, not isOnline. Gson works on the field, so renaming
        // getters does not change the JSON.
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * 
     * @return memberNum
     */
    @ApiModelProperty(value = "")
    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    /**
     * 
     * @return onlineDate
     */
    @ApiModelProperty(value = "")
    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    /**
     * 
     * @return openDate
     */
    @ApiModelProperty(value = "")
    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    /**
     * 
     * @return sellingArea
     */
    @ApiModelProperty(value = "")
    public Integer getSellingArea() {
        return sellingArea;
    }

    public void setSellingArea(Integer sellingArea) {
        this.sellingArea = sellingArea;
    }

    /**
     * 
     * @return shopChainType
     */
    @ApiModelProperty(value = "")
    public String getShopChainType() {
        return shopChainType;
    }

    public void setShopChainType(String shopChainType) {
        this.shopChainType = shopChainType;
    }

    /**
     * 
     * @return shopKeeperMobile
     */
    @ApiModelProperty(value = "")
    public String getShopKeeperMobile() {
        return shopKeeperMobile;
    }

    public void setShopKeeperMobile(String shopKeeperMobile) {
        this.shopKeeperMobile = shopKeeperMobile;
    }

    /**
     * 
     * @return shopKeeperName
     */
    @ApiModelProperty(value = "")
    public String getShopKeeperName() {
        return shopKeeperName;
    }

    public void setShopKeeperName(String shopKeeperName) {
        this.shopKeeperName = shopKeeperName;
    }

    /**
     * 
     * @return shopLevel
     */
    @ApiModelProperty(value = "")
    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    /**
     * 
     * @return shopLocation
     */
    @ApiModelProperty(value = "")
    public String getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    /**
     * 
     * @return shopManagerMobile
     */
    @ApiModelProperty(value = "")
    public String getShopManagerMobile() {
        return shopManagerMobile;
    }

    public void setShopManagerMobile(String shopManagerMobile) {
        this.shopManagerMobile = shopManagerMobile;
    }

    /**
     * 
     * @return shopManagerName
     */
    @ApiModelProperty(value = "")
    public String getShopManagerName() {
        return shopManagerName;
    }

    public void setShopManagerName(String shopManagerName) {
        this.shopManagerName = shopManagerName;
    }

    /**
     * 
     * @return shopType
     */
    @ApiModelProperty(value = "")
    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * 
     * @return ext1
     */
    @ApiModelProperty(value = "")
    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    /**
     * 
     * @return ext2
     */
    @ApiModelProperty(value = "")
    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    /**
     * 
     * @return ext3
     */
    @ApiModelProperty(value = "")
    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    /**
     * 
     * @return ext4
     */
    @ApiModelProperty(value = "")
    public String getExt4() {
        return ext4;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    /**
     * 
     * @return ext5
     */
    @ApiModelProperty(value = "")
    public String getExt5() {
        return ext5;
    }

    public void setExt5(String ext5) {
        this.ext5 = ext5;
    }

    /**
     * 
     * @return implacedItems
     */
    @ApiModelProperty(value = "\u5bb8\u53c9\ue632\u934f\u30e9\u300d\u9429\ue1bc\u57aa\u741b\ufffd")
    public java.util.List<ShopDetailImplacedItem> getImplacedItems() {
        // Returns the field itself, not a copy. Adding or removing elements through it changes
        // this object, its equals result and its hashCode.
        return implacedItems;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here. Passing null
     * replaces the empty default, and getImplacedItems then returns null.
     */
    public void setImplacedItems(java.util.List<ShopDetailImplacedItem> implacedItems) {
        this.implacedItems = implacedItems;
    }

    /**
     * 
     * @return seaTime
     */
    @ApiModelProperty(value = "\u934f\ue101\u6363\u93c3\u5815\u66b1")
    public Integer getSeaTime() {
        // Like the other boxed numbers, this may return null.
        return seaTime;
    }

    public void setSeaTime(Integer seaTime) {
        this.seaTime = seaTime;
    }

    /**
     * 
     * @return showDelayButton
     */
    @ApiModelProperty(value = "\u93c4\ue21a\u60c1\u93c4\u5267\u305a \u93ba\u590e\u60e4\u5be4\u8235\u6e61 \u93b8\u5910\u6333")
    public Boolean getShowDelayButton() {
        return showDelayButton;
    }

    public void setShowDelayButton(Boolean showDelayButton) {
        this.showDelayButton = showDelayButton;
    }

    /**
     * 
     * @return previousBd
     */
    @ApiModelProperty(value = "\u7487\u30e9\u68ec\u6434\u6943\u6b91\u93c7\u6350\u790b\u7490\uff44\u6c49")
    public String getPreviousBd() {
        return previousBd;
    }

    public void setPreviousBd(String previousBd) {
        this.previousBd = previousBd;
    }

    /**
     * 
     * @return isPrivate
     */
    @ApiModelProperty(value = "\u93c4\ue21a\u60c1\u6d93\u8679\ue746\u5a34\u70fd\u68ec\u6434\ufffd")
    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * 
     * @return isKeyShop
     */
    @ApiModelProperty(value = "\u93c4\ue21a\u60c1\u6d93\u6d2a\u5678\u9410\u5f52\u68ec\u6434\ufffd")
    public Boolean getIsKeyShop() {
        return isKeyShop;
    }

    public void setIsKeyShop(Boolean isKeyShop) {
        this.isKeyShop = isKeyShop;
    }

    /**
     * 
     * @return latestNews
     */
    @ApiModelProperty(value = "\u93c8\ufffd\u93c2\u677f\u59e9\u93ac\ufffd")
    public java.util.List<ShopDetailLatestNews> getLatestNews() {
        // Returns the live field, the same way getImplacedItems does, so edits through it change
        // equals and hashCode.
        return latestNews;
    }

    /**
     * Keeps the caller's reference, the same way setImplacedItems does; null replaces the empty
     * default.
     */
    public void setLatestNews(java.util.List<ShopDetailLatestNews> latestNews) {
        this.latestNews = latestNews;
    }

    /**
     * 
     * @return shopAnalysis
     */
    @ApiModelProperty(value = "")
    public ShopDetailAnalysis getShopAnalysis() {
        // May return null, since the field starts null and nothing fills it in lazily.
        return shopAnalysis;
    }

    /**
     * Stores the reference as given, so mutating the passed object afterwards changes this shop's
     * equals and hashCode results.
     */
    public void setShopAnalysis(ShopDetailAnalysis shopAnalysis) {
        this.shopAnalysis = shopAnalysis;
    }


    /**
     * Two shops are equal only when all 47 fields match. The lists are compared element by
     * element, in order, through their elements' equals.
     */
    @Override
    public boolean equals(Object o) {
        // The identity shortcut skips the field walk when an object is compared with itself.
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain ShopDetail. Null and other types return false here.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // This cast cannot fail, because the getClass check above has already matched the exact
        // type.
        ShopDetail shopDetail = (ShopDetail) o;
        // Objects.equals treats two nulls as equal and a null against a non-null as unequal, so an
        // empty list and a null list differ. The && chain stops at the first mismatch.
        return  Objects.equals(shopId, shopDetail.shopId) &&
                Objects.equals(shopName, shopDetail.shopName) &&
                Objects.equals(canEditBaseInfo, shopDetail.canEditBaseInfo) &&
                Objects.equals(tel, shopDetail.tel) &&
                Objects.equals(isOnspecwd, shopDetail.isOnspecwd) &&
                Objects.equals(address, shopDetail.address) &&
                Objects.equals(annualCustomer, shopDetail.annualCustomer) &&
                Objects.equals(annualIncome, shopDetail.annualIncome) &&
                Objects.equals(bdUserId, shopDetail.bdUserId) &&
                Objects.equals(bdUserName, shopDetail.bdUserName) &&
                Objects.equals(beauticianNum, shopDetail.beauticianNum) &&
                Objects.equals(bedNum, shopDetail.bedNum) &&
                Objects.equals(circle, shopDetail.circle) &&
                Objects.equals(circleId, shopDetail.circleId) &&
                Objects.equals(district, shopDetail.district) &&
                Objects.equals(districtId, shopDetail.districtId) &&
                Objects.equals(city, shopDetail.city) &&
                Objects.equals(cityId, shopDetail.cityId) &&
                Objects.equals(firstShopSaleDate, shopDetail.firstShopSaleDate) &&
                Objects.equals(hadPhotoelectricItem, shopDetail.hadPhotoelectricItem) &&
                Objects.equals(image, shopDetail.image) &&
                Objects.equals(isOnline, shopDetail.isOnline) &&
                Objects.equals(memberNum, shopDetail.memberNum) &&
                Objects.equals(onlineDate, shopDetail.onlineDate) &&
                Objects.equals(openDate, shopDetail.openDate) &&
                Objects.equals(sellingArea, shopDetail.sellingArea) &&
                Objects.equals(shopChainType, shopDetail.shopChainType) &&
                Objects.equals(shopKeeperMobile, shopDetail.shopKeeperMobile) &&
                Objects.equals(shopKeeperName, shopDetail.shopKeeperName) &&
                Objects.equals(shopLevel, shopDetail.shopLevel) &&
                Objects.equals(shopLocation, shopDetail.shopLocation) &&
                Objects.equals(shopManagerMobile, shopDetail.shopManagerMobile) &&
                Objects.equals(shopManagerName, shopDetail.shopManagerName) &&
                Objects.equals(shopType, shopDetail.shopType) &&
                Objects.equals(ext1, shopDetail.ext1) &&
                Objects.equals(ext2, shopDetail.ext2) &&
                Objects.equals(ext3, shopDetail.ext3) &&
                Objects.equals(ext4, shopDetail.ext4) &&
                Objects.equals(ext5, shopDetail.ext5) &&
                Objects.equals(implacedItems, shopDetail.implacedItems) &&
                Objects.equals(seaTime, shopDetail.seaTime) &&
                Objects.equals(showDelayButton, shopDetail.showDelayButton) &&
                Objects.equals(previousBd, shopDetail.previousBd) &&
                Objects.equals(isPrivate, shopDetail.isPrivate) &&
                Objects.equals(isKeyShop, shopDetail.isKeyShop) &&
                Objects.equals(latestNews, shopDetail.latestNews) &&
                Objects.equals(shopAnalysis, shopDetail.shopAnalysis);
    }

    /**
     * Mixes the same 47 fields in the same order as equals, so equal objects always hash equal, as
     * HashMap and HashSet require. Each step multiplies by 31 and adds the field hash, and int
     * overflow wraps silently. The hash depends on mutable fields, so changing any of them while
     * the object sits in a hash-based collection leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // seeded with 17 rather than Objects.hash's 1
        int result = 17;
        // A null field adds 0. If shopId is 5, the result after this line is 17*31+5 = 532; if
        // shopId is null, it is 527.
        result = 31 * result + (shopId == null ? 0 : shopId.hashCode());
        result = 31 * result + (shopName == null ? 0 : shopName.hashCode());
        result = 31 * result + (canEditBaseInfo == null ? 0 : canEditBaseInfo.hashCode());
        result = 31 * result + (tel == null ? 0 : tel.hashCode());
        result = 31 * result + (isOnspecwd == null ? 0 : isOnspecwd.hashCode());
        result = 31 * result + (address == null ? 0 : address.hashCode());
        result = 31 * result + (annualCustomer == null ? 0 : annualCustomer.hashCode());
        // Double.hashCode folds the value's 64 bits into an int, which agrees with the
        // Double.equals used in equals.
        result = 31 * result + (annualIncome == null ? 0 : annualIncome.hashCode());
        result = 31 * result + (bdUserId == null ? 0 : bdUserId.hashCode());
        result = 31 * result + (bdUserName == null ? 0 : bdUserName.hashCode());
        result = 31 * result + (beauticianNum == null ? 0 : beauticianNum.hashCode());
        result = 31 * result + (bedNum == null ? 0 : bedNum.hashCode());
        result = 31 * result + (circle == null ? 0 : circle.hashCode());
        result = 31 * result + (circleId == null ? 0 : circleId.hashCode());
        result = 31 * result + (district == null ? 0 : district.hashCode());
        result = 31 * result + (districtId == null ? 0 : districtId.hashCode());
        result = 31 * result + (city == null ? 0 : city.hashCode());
        result = 31 * result + (cityId == null ? 0 : cityId.hashCode());
        result = 31 * result + (firstShopSaleDate == null ? 0 : firstShopSaleDate.hashCode());
        result = 31 * result + (hadPhotoelectricItem == null ? 0 : hadPhotoelectricItem.hashCode());
        result = 31 * result + (image == null ? 0 : image.hashCode());
        result = 31 * result + (isOnline == null ? 0 : isOnline.hashCode());
        result = 31 * result + (memberNum == null ? 0 : memberNum.hashCode());
        result = 31 * result + (onlineDate == null ? 0 : onlineDate.hashCode());
        result = 31 * result + (openDate == null ? 0 : openDate.hashCode());
        result = 31 * result + (sellingArea == null ? 0 : sellingArea.hashCode());
        result = 31 * result + (shopChainType == null ? 0 : shopChainType.hashCode());
        result = 31 * result + (shopKeeperMobile == null ? 0 : shopKeeperMobile.hashCode());
        result = 31 * result + (shopKeeperName == null ? 0 : shopKeeperName.hashCode());
        result = 31 * result + (shopLevel == null ? 0 : shopLevel.hashCode());
        result = 31 * result + (shopLocation == null ? 0 : shopLocation.hashCode());
        result = 31 * result + (shopManagerMobile == null ? 0 : shopManagerMobile.hashCode());
        result = 31 * result + (shopManagerName == null ? 0 : shopManagerName.hashCode());
        result = 31 * result + (shopType == null ? 0 : shopType.hashCode());
        result = 31 * result + (ext1 == null ? 0 : ext1.hashCode());
        result = 31 * result + (ext2 == null ? 0 : ext2.hashCode());
        result = 31 * result + (ext3 == null ? 0 : ext3.hashCode());
        result = 31 * result + (ext4 == null ? 0 : ext4.hashCode());
        result = 31 * result + (ext5 == null ? 0 : ext5.hashCode());
        // Under the List hashCode contract an empty list hashes to 1, not 0. A fresh object with
        // empty lists therefore hashes differently from one whose lists were set to null, matching
        // their inequality in equals.
        result = 31 * result + (implacedItems == null ? 0 : implacedItems.hashCode());
        result = 31 * result + (seaTime == null ? 0 : seaTime.hashCode());
        result = 31 * result + (showDelayButton == null ? 0 : showDelayButton.hashCode());
        result = 31 * result + (previousBd == null ? 0 : previousBd.hashCode());
        result = 31 * result + (isPrivate == null ? 0 : isPrivate.hashCode());
        result = 31 * result + (isKeyShop == null ? 0 : isKeyShop.hashCode());
        result = 31 * result + (latestNews == null ? 0 : latestNews.hashCode());
        // Delegates to the nested object's own hashCode, so the result follows that class's
        // definition.
        result = 31 * result + (shopAnalysis == null ? 0 : shopAnalysis.hashCode());
        return result;
    }

    /**
     * Builds a multi-line text dump with one "name: value" line per field, in declaration order.
     * The output is not JSON, and Gson does not use it.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        // The header is fixed literal text and is not derived from the class name, so renaming the
        // class does not change it.
        sb.append("class XnrShopDetail {\n");
        // Every value goes through formatValue, so nested multi-line values stay indented under
        // their field name.
        sb.append("    shopId: ").append(formatValue(shopId)).append("\n");
        sb.append("    shopName: ").append(formatValue(shopName)).append("\n");
        sb.append("    canEditBaseInfo: ").append(formatValue(canEditBaseInfo)).append("\n");
        sb.append("    tel: ").append(formatValue(tel)).append("\n");
        sb.append("    isOnspecwd: ").append(formatValue(isOnspecwd)).append("\n");
        sb.append("    address: ").append(formatValue(address)).append("\n");
        sb.append("    annualCustomer: ").append(formatValue(annualCustomer)).append("\n");
        sb.append("    annualIncome: ").append(formatValue(annualIncome)).append("\n");
        sb.append("    bdUserId: ").append(formatValue(bdUserId)).append("\n");
        sb.append("    bdUserName: ").append(formatValue(bdUserName)).append("\n");
        sb.append("    beauticianNum: ").append(formatValue(beauticianNum)).append("\n");
        sb.append("    bedNum: ").append(formatValue(bedNum)).append("\n");
        sb.append("    circle: ").append(formatValue(circle)).append("\n");
        sb.append("    circleId: ").append(formatValue(circleId)).append("\n");
        sb.append("    district: ").append(formatValue(district)).append("\n");
        sb.append("    districtId: ").append(formatValue(districtId)).append("\n");
        sb.append("    city: ").append(formatValue(city)).append("\n");
        sb.append("    cityId: ").append(formatValue(cityId)).append("\n");
        sb.append("    firstShopSaleDate: ").append(formatValue(firstShopSaleDate)).append("\n");
        sb.append("    hadPhotoelectricItem: ").append(formatValue(hadPhotoelectricItem)).append("\n");
        sb.append("    image: ").append(formatValue(image)).append("\n");
        sb.append("    isOnline: ").append(formatValue(isOnline)).append("\n");
        sb.append("    memberNum: ").append(formatValue(memberNum)).append("\n");
        sb.append("    onlineDate: ").append(formatValue(onlineDate)).append("\n");
        sb.append("    openDate: ").append(formatValue(openDate)).append("\n");
        sb.append("    sellingArea: ").append(formatValue(sellingArea)).append("\n");
        sb.append("    shopChainType: ").append(formatValue(shopChainType)).append("\n");
        sb.append("    shopKeeperMobile: ").append(formatValue(shopKeeperMobile)).append("\n");
        sb.append("    shopKeeperName: ").append(formatValue(shopKeeperName)).append("\n");
        sb.append("    shopLevel: ").append(formatValue(shopLevel)).append("\n");
        sb.append("    shopLocation: ").append(formatValue(shopLocation)).append("\n");
        sb.append("    shopManagerMobile: ").append(formatValue(shopManagerMobile)).append("\n");
        sb.append("    shopManagerName: ").append(formatValue(shopManagerName)).append("\n");
        sb.append("    shopType: ").append(formatValue(shopType)).append("\n");
        sb.append("    ext1: ").append(formatValue(ext1)).append("\n");
        sb.append("    ext2: ").append(formatValue(ext2)).append("\n");
        sb.append("    ext3: ").append(formatValue(ext3)).append("\n");
        sb.append("    ext4: ").append(formatValue(ext4)).append("\n");
        sb.append("    ext5: ").append(formatValue(ext5)).append("\n");
        // ArrayList.toString renders "[a, b]". formatValue indents the newlines inside each
        // element's own dump, so nested items appear four spaces deeper than this object's fields.
        sb.append("    implacedItems: ").append(formatValue(implacedItems)).append("\n");
        sb.append("    seaTime: ").append(formatValue(seaTime)).append("\n");
        sb.append("    showDelayButton: ").append(formatValue(showDelayButton)).append("\n");
        sb.append("    previousBd: ").append(formatValue(previousBd)).append("\n");
        sb.append("    isPrivate: ").append(formatValue(isPrivate)).append("\n");
        sb.append("    isKeyShop: ").append(formatValue(isKeyShop)).append("\n");
        sb.append("    latestNews: ").append(formatValue(latestNews)).append("\n");
        // The nested analysis dump is indented the same way; a null analysis prints as the word
        // null.
        sb.append("    shopAnalysis: ").append(formatValue(shopAnalysis)).append("\n");
        // There is no trailing newline after the closing brace, so an enclosing formatValue call
        // does not add a dangling indented line.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String formatValue(Object o) {
        // Null prints as the word null rather than throwing, which is why toString needs no null
        // checks of its own.
        if (o == null) {
            return "null";
        }
        // Each newline inside the value gains four spaces after it, nesting the value one level
        // under the parent field. For example, "class X {\n    a: 1\n}" becomes "class X {\n
        // a: 1\n    }".
        return o.toString().replace("\n", "\n    ");
    }

}
