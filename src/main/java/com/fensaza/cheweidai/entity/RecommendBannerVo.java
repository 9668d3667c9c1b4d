/*
 * A home-page recommendation card with a name, an image URL and a price held as text.
 */
package com.fensaza.cheweidai.entity;

import com.common.library.entity.BaseVo;

/**
 * 首页附近车位贷推荐，parkingPrice单位万元
 */
public class RecommendBannerVo extends BaseVo {

    private String name;
    private String imgUrl;
    /**
     * Text in ten-thousands of yuan. MoneyUtils.newBigDecimal followed by a multiply with
     * MoneyUtils.TEN_THOUSAND gives yuan: "12.5" becomes 125000.0, and empty or non-numeric text
     * becomes 0.
     */
    private String parkingPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getParkingPrice() {
        return parkingPrice;
    }

    public void setParkingPrice(String parkingPrice) {
        this.parkingPrice = parkingPrice;
    }
}
