/*
 * Holds one entry of ShopDetail's implaced_items list: four nullable fields that Gson binds to
 * JSON keys, with accessors that pass values straight through. equals, hashCode and toString are
 * built the same way as in ShopDetail, so items nested in a shop compare field by field and print
 * indented.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "\u5bb8\u53c9\ue632\u934f\u30e9\u300d\u9429\ufffd")
public class ShopDetailImplacedItem {

    /**
     * All four fields default to null, so an entry missing a key keeps null for it, and that null
     * counts in equals and hashCode.
     */
    @SerializedName("item_id")
    private Integer itemId = null;
    @SerializedName("item_name")
    private String itemName = null;
    @SerializedName("item_type")
    private String itemType = null;
    @SerializedName("firm_name")
    private String firmName = null;

    /**
     * 
     * @return itemId
     */
    @ApiModelProperty(value = "")
    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    /**
     * 
     * @return itemName
     */
    @ApiModelProperty(value = "")
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * 
     * @return itemType
     */
    @ApiModelProperty(value = "")
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * 
     * @return firmName
     */
    @ApiModelProperty(value = "")
    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass keeps subclass instances unequal to plain ones, the same rule ShopDetail uses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopDetailImplacedItem xnrShopDetailImplacedItem = (ShopDetailImplacedItem) o;
        return  Objects.equals(itemId, xnrShopDetailImplacedItem.itemId) &&
                Objects.equals(itemName, xnrShopDetailImplacedItem.itemName) &&
                Objects.equals(itemType, xnrShopDetailImplacedItem.itemType) &&
                Objects.equals(firmName, xnrShopDetailImplacedItem.firmName);
    }

    /**
     * With every field null, the result is 17*31^4 = 15699857. With only itemId = 5, the steps run
     * 532, 16492, 511252, 15848812.
     */
    @Override
    public int hashCode() {
        // seeded with 17 rather than Objects.hash's 1
        int result = 17;
        result = 31 * result + (itemId == null ? 0 : itemId.hashCode());
        result = 31 * result + (itemName == null ? 0 : itemName.hashCode());
        result = 31 * result + (itemType == null ? 0 : itemType.hashCode());
        result = 31 * result + (firmName == null ? 0 : firmName.hashCode());
        return result;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        // The header is fixed literal text, independent of the class name.
        sb.append("class XnrShopDetailImplacedItems {\n");
        sb.append("    itemId: ").append(formatValue(itemId)).append("\n");
        sb.append("    itemName: ").append(formatValue(itemName)).append("\n");
        sb.append("    itemType: ").append(formatValue(itemType)).append("\n");
        sb.append("    firmName: ").append(formatValue(firmName)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String formatValue(Object o) {
        if (o == null) {
            return "null";
        }
        // Single-line values pass through unchanged; only embedded newlines gain the four-space
        // indent.
        return o.toString().replace("\n", "\n    ");
    }

}
