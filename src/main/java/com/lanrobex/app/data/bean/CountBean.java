/*
 * Pairs one SumGoodsSummaryDtoBean of totals with a list of CountGoodsSummaryDtosBean rows, and
 * both start null until set. The nested classes are plain holders whose counts are doubles, so
 * fractional values survive. Nothing here sums the rows or checks them against the totals.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class CountBean {

    private SumGoodsSummaryDtoBean sumGoodsSummaryDto;
    private List<CountGoodsSummaryDtosBean> countGoodsSummaryDtos;

    public SumGoodsSummaryDtoBean getSumGoodsSummaryDto() {
        return sumGoodsSummaryDto;
    }

    public void setSumGoodsSummaryDto(SumGoodsSummaryDtoBean sumGoodsSummaryDto) {
        this.sumGoodsSummaryDto = sumGoodsSummaryDto;
    }

    public List<CountGoodsSummaryDtosBean> getCountGoodsSummaryDtos() {
        return countGoodsSummaryDtos;
    }

    public void setCountGoodsSummaryDtos(List<CountGoodsSummaryDtosBean> countGoodsSummaryDtos) {
        this.countGoodsSummaryDtos = countGoodsSummaryDtos;
    }

    public static class SumGoodsSummaryDtoBean {

        /**
         * Three independent doubles, each stored as given. For example, setting TotalRegCount 10
         * and TotalUseCount 3 leaves LeftoverValidCount at 0 unless it is set separately.
         */
        private double TotalRegCount;
        private double TotalUseCount;
        private double LeftoverValidCount;

        public double getTotalRegCount() {
            return TotalRegCount;
        }

        public void setTotalRegCount(double TotalRegCount) {
            this.TotalRegCount = TotalRegCount;
        }

        public double getTotalUseCount() {
            return TotalUseCount;
        }

        public void setTotalUseCount(double TotalUseCount) {
            this.TotalUseCount = TotalUseCount;
        }

        public double getLeftoverValidCount() {
            return LeftoverValidCount;
        }

        public void setLeftoverValidCount(double LeftoverValidCount) {
            this.LeftoverValidCount = LeftoverValidCount;
        }
    }

    /**
     * Its strings start as "" rather than null, so an unset GoodsCode or GoodsName reads as an
     * empty string.
     */
    public static class CountGoodsSummaryDtosBean {

        private String Id = "";
        private String GoodsCode = "";
        private String GoodsName = "";
        /**
         * Shares its name with the summary's TotalUseCount but is a separate field on a separate
         * class. Changing one does not affect the other.
         */
        private double TotalUseCount;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public double getTotalUseCount() {
            return TotalUseCount;
        }

        public void setTotalUseCount(double TotalUseCount) {
            this.TotalUseCount = TotalUseCount;
        }
    }
}
