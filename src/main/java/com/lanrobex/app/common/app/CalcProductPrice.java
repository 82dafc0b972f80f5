/*
 * Computes prices, activity reductions, gifts and member points for product sales, room
 * consumption and fuel payments. calcProductPrice, calcRoomProductPrice and calcGoodsPrice set a
 * ShowGoodsBean's price, payPrice and totalPrice from several sources: flavor add-ons, limited
 * activities held in static lists on two screens, specials, and member discounts. For a member
 * discount they try a class rule, then a parent-class rule, then the card default, each held to
 * the product's minimum rate when one is set; calcFlavorPrice returns such a discounted amount
 * instead of storing it. calcSelectedGoodsTotalPrice sums priced items into order totals, and
 * getMatchedActivity picks at most one package coupon and one other coupon for an amount. The
 * activity methods apply the chosen coupons in list order against a shrinking remainder, report
 * through callback interfaces and write realReduceAmount onto the ActivityBeans passed in.
 */
package com.lanrobex.app.common.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.NewRoomConsume.NewOpenRoomActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.ActivityGolodsBean;
import com.lanrobex.app.net.http.response.ClassDiscountRulesListBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CalcProductPrice {
    // 使用固定精度，兼容两位小数
    final static double kAmountPrecision = 0.00001;

    // 开房消费时计算优惠金额、赠送金额及积分
    public static void calcNewRoomActivity(List<ActivityBean> activityLst, List<ShowGoodsBean> goodsLst, double totalMoney, double enjoyActivityAmount, double calcPointBaseAmount, double pluginActivityAmount, boolean isExitMemInfo, double pointPercent, boolean isDeductible, SysArgumentsBean sysArguments, OnCallBack onCallback) {
        // Diagnostic logging through LogUtils.f; the whole activity list is serialized with Gson
        // on every call, before any calculation.
        LogUtils.f("优惠列表：" + new Gson().toJson(activityLst));
        LogUtils.f("totalMoney：" + totalMoney);
        LogUtils.f("enjoyActivityAmount：" + enjoyActivityAmount);

        String strOldSumMoney;
        BigDecimal pointPrice;
        String strFinalPoint;

        // Running remainder after each reduction; it starts at the full totalMoney, and each later
        // activity's reduction is capped against it.
        double finalMoney = totalMoney;
        // Point base as supplied by the caller; it survives unchanged only when no reducing
        // activity applies, otherwise a later step overwrites it.
        double calcPointAmount = calcPointBaseAmount;

        // The precision-adjusted value is used for the displayed old sum only.
        BigDecimal oldSumDecimal = GeneralUtils.dealMoneyPrecision(0, totalMoney, sysArguments);
        // When dealMoneyPrecision returns null, the total is formatted to two decimals with the
        // default locale instead.
        strOldSumMoney = oldSumDecimal != null ? oldSumDecimal.toPlainString() : String.format("%.02f", totalMoney);

        // Accumulators for the callback: summed reductions, gifted money and gifted points across
        // every activity that qualifies.
        double totalActualReduceAmount = 0;
        double totalGiveMoney = 0;
        double totalGivePoint = 0;
        // 是否计算了优惠
        boolean isCalcActivity = false;
        // With a null or empty list, every accumulator stays zero, isCalcActivity stays false and
        // the points come straight from calcPointBaseAmount after precision handling.
        if (activityLst != null && activityLst.size() > 0) {
            // Thresholds are compared in whole hundredths to avoid double equality issues, e.g.
            // 99.999999 rounds to 10000 and so meets a 100.00 limit. This amount is never reduced
            // inside the loop, so every activity is tested against the same full
            // enjoyActivityAmount.
            long enjoyAmountRound = Math.round(enjoyActivityAmount * 100);
            for (ActivityBean model : activityLst) {
                // An activity qualifies when the eligible amount in hundredths is at least its
                // limit; a zero limit always qualifies for a non-negative amount.
                long limitAmountRound = Math.round(model
                        .getLimitUsedAmount() * 100);
                // 此次优惠使用的额度
                if (enjoyAmountRound >= limitAmountRound) {
                    // multiple counts how many times the limit fits into the eligible amount by
                    // integer division, e.g. 250.00 against a 100.00 limit gives 25000 / 10000 =
                    // 2. A limit that is nonzero but rounds to 0 hundredths uses plain double
                    // division truncated to int, and a zero limit counts once.
                    int multiple;
                    if (model.getLimitUsedAmount() == 0) {
                        multiple = 1;
                    } else {
                        //使用额度 / 限额= 倍数
                        multiple = limitAmountRound > 0 ? (int) (enjoyAmountRound / limitAmountRound) : (int) (enjoyActivityAmount / model.getLimitUsedAmount());
                    }

                    // Money and point gifts are accumulated only when a member is present;
                    // reductions below apply either way.
                    if (isExitMemInfo) {
                        if (model.getIsGiveMoney() == 1) {

                            // ActIsDouble 1 scales the gifted money by multiple, e.g. 10.00 with
                            // multiple 2 adds 20.00; otherwise it is added once.
                            if (model.getActIsDouble() == 1) {
                                totalGiveMoney = CommonUtils.doubleSum(totalGiveMoney, CommonUtils.doubleMulti(model.getGiveMoney(), multiple));
                            } else {
                                totalGiveMoney = CommonUtils.doubleSum(totalGiveMoney, model.getGiveMoney());
                            }
                        }
                        if (model.getIsGivePoint() == 1) {

                            // PointIsDouble plays the same role for gifted points that ActIsDouble
                            // plays for money.
                            if (model.getPointIsDouble() == 1) {
                                totalGivePoint = CommonUtils.doubleSum(totalGivePoint, CommonUtils.doubleMulti(model.getGivePoint(), multiple));
                            } else {
                                totalGivePoint = CommonUtils.doubleSum(totalGivePoint, model.getGivePoint());
                            }
                        }
                    }
                    // 是否有抵扣金额
                    if (model.getIsReduceAmount() == 1) {

                        // The nominal reduction is stored on the ActivityBean itself so it can be
                        // read per activity afterwards; the cap below may overwrite it.
                        if (model.getSubIsDouble() == 1) {
                            model.setRealReduceAmount(CommonUtils.doubleMulti(model.getReduceAmount(), multiple));
                        } else {
                            model.setRealReduceAmount(model.getReduceAmount());
                        }

                        // The same multiple rule gives the new remainder, e.g. remainder 150.00
                        // minus 20.00 × 2 leaves 110.00.
                        double deductedAmount;
                        if (model.getSubIsDouble() == 1) {
                            deductedAmount = CommonUtils.doubleMinus(finalMoney, CommonUtils.doubleMulti(model.getReduceAmount(), multiple));
                        } else {
                            deductedAmount = CommonUtils.doubleMinus(finalMoney, model.getReduceAmount());
                        }

                        // 优惠金额大于可抵扣的钱
                        if (deductedAmount < 0) {
                            // When the reduction exceeds what is left, only the remainder is
                            // taken: remainder 30.00 against a 50.00 reduction records 30.00 and
                            // leaves 0. With non-negative reductions, the running total therefore
                            // cannot go past totalMoney.
                            model.setRealReduceAmount(finalMoney);
                            deductedAmount = 0;
                        }
                        // Summed after the cap, so the total reflects what was actually deducted
                        // rather than the nominal amount.
                        totalActualReduceAmount = CommonUtils.doubleSum(totalActualReduceAmount, model.getRealReduceAmount());
                        // Later activities reduce from this smaller remainder, so list order
                        // decides which activity gets capped.
                        finalMoney = deductedAmount;
                        // 累计积分
                        if (isExitMemInfo && isDeductible) {
                            // With a member and isDeductible set, the point base is replaced, not
                            // added to, by remainder × pointPercent, e.g. 110.00 × 0.1 = 11. The
                            // per-goods pass below overwrites this again when goods are supplied.
                            calcPointAmount = CommonUtils.doubleMulti(finalMoney, pointPercent);
                        }
                    }
                    // Set for any qualifying activity, including one that only gifts money or
                    // points.
                    isCalcActivity = true;
                }
            }

            // 重新计算积分加成
            if (isExitMemInfo && goodsLst != null && goodsLst.size() > 0) {
                // Points are rebuilt per product only for a member with a non-empty goods list and
                // a positive total reduction; otherwise the value from the loop stands.
                int productCount = goodsLst.size();
                if (totalActualReduceAmount > 0) {
                    // accValue sums the shares handed to every product but the last, so the last
                    // one can take the exact remainder.
                    double accValue = 0;
                    calcPointAmount = 0;
                    for (int index = 0; index < productCount; index++) {
                        ShowGoodsBean product = goodsLst.get(index);
                        // 折扣后的商品小计
                        double discountedGoodsPrice = CommonUtils.doubleMulti(product.getCurrentQuantity(), product.getPayPrice(), 2);
                        // 商品分摊的优惠金额
                        double shareValue;
                        // 最后一项取剩余差额，避免分摊误差
                        if (index == productCount - 1) {
                            // Example: a reduction of 10.00 over subtotals 30, 30 and 40 with
                            // totalMoney 100 gives 3.00 and 3.00 by ratio and accValue 6.00. The
                            // last product takes 10.00 − 6.00 = 4.00, so the shares add up to the
                            // reduction exactly.
                            shareValue = CommonUtils.doubleMinus(totalActualReduceAmount, accValue, 2);
                        } else {
                            // 按商品小计占比分摊
                            double queue_actual_company_expense = CommonUtils.doubleDivide(discountedGoodsPrice, totalMoney, 5);
                            shareValue = CommonUtils.doubleMulti(totalActualReduceAmount, queue_actual_company_expense, 2);
                            // 累积商品分摊到的折扣
                            accValue = CommonUtils.doubleSum(accValue, shareValue, 2);
                        }

                        // 商品参与积分
                        if (product.getIsPoint() == 1) {

                            // Shares are computed before this check, so products that earn no
                            // points still absorb part of the reduction. PointType 0 earns
                            // pointPercent × (subtotal − share); any other value counts as points
                            // per unit, e.g. PointType 5 with quantity 3 adds 15.
                            if (product.getPointType() == 0) {

                                calcPointAmount = CommonUtils.doubleSum(calcPointAmount, CommonUtils.doubleMulti(pointPercent, CommonUtils.doubleMinus(discountedGoodsPrice, shareValue)));
                            } else {
                                calcPointAmount = CommonUtils.doubleSum(calcPointAmount, CommonUtils.doubleMulti(product.getPointType(), product.getCurrentQuantity()));
                            }
                        }
                    }
                }
            }

            // Gifted points are added after the rebuild, which resets calcPointAmount to 0, so
            // that reset cannot wipe them out.
            if (totalGivePoint > 0) {
                calcPointAmount += totalGivePoint;
            }
        }

        // dealPointPrecision applies the system's point precision; on null the raw value is kept
        // and formatted to two decimals with the default locale.
        pointPrice = GeneralUtils.dealPointPrecision(calcPointAmount, sysArguments);
        if (pointPrice != null) {
            calcPointAmount = pointPrice.doubleValue();
            strFinalPoint = pointPrice.toString();
        } else {
            strFinalPoint = String.format("%.02f", calcPointAmount);
        }

        if (onCallback != null) {
            // Values go by position. The unreduced totalMoney fills the newPrice slot and the
            // final points the oldPrice slot; the formatted total fills the strNewSumMoney slot
            // and the formatted points the strOldSumMoney slot.
            onCallback.setCalcedPrice(isCalcActivity, totalActualReduceAmount, totalGiveMoney, totalGivePoint, totalMoney, calcPointAmount, strOldSumMoney, strFinalPoint);
        }
    }

    // 计算优惠金额、赠送金额及积分
    public static void calcActivity(List<ActivityBean> validLst, List<ShowGoodsBean> goodsLst, double totalMoney, double enjoyActivityAmount, double calcPointBaseAmount, double pluginActivityAmount, boolean isExitMemInfo, double pointPercent, boolean isPointCalSubAct, SysArgumentsBean sysArguments, OnCallBack onCallback) {
        // Runs the same activity algorithm as calcNewRoomActivity; the only difference is that
        // isPointCalSubAct, in place of isDeductible, gates recomputing the point base from the
        // remainder.
        LogUtils.f("优惠列表：" + new Gson().toJson(validLst));
        LogUtils.f("totalMoney：" + totalMoney);
        LogUtils.f("enjoyActivityAmount：" + enjoyActivityAmount);


        // Money precision is applied to totalMoney for the display string only; the calculations
        // below keep the raw totalMoney.
        BigDecimal oldSumDecimal = GeneralUtils.dealMoneyPrecision(0, totalMoney, sysArguments);
        // Ends up holding the formatted point total, filled after point precision handling at the
        // end.
        String strFinalPaidMoney = null;
        double finalMoney = totalMoney;
        //积分基础金额
        double calcPointAmount = calcPointBaseAmount;

        String strOldSumMoney = oldSumDecimal != null ? oldSumDecimal.toPlainString() : String.format("%.02f", totalMoney);

        boolean isCalcActivity = false;
        double totalActualReduceAmount = 0;
        double totalGiveMoney = 0;
        double totalGivePoint = 0;
        //需要优惠金额
        double todoConsumptionAmount = enjoyActivityAmount;
        Iterator<ActivityBean> modelIterator;
        ActivityBean model;
        long todoAmount;
        long limitAmountRound;
        if (validLst != null && validLst.size() > 0) {
            todoAmount = Math.round(todoConsumptionAmount * 100);
            modelIterator = validLst.iterator();
            // Plain iteration in list order with nothing removed. Only qualifying activities that
            // carry a reduction get realReduceAmount written.
            while (modelIterator.hasNext()) {
                model = modelIterator.next();
                limitAmountRound = Math.round(model.getLimitUsedAmount() * 100);
                if (todoAmount >= limitAmountRound) {
                    // 此次优惠使用的额度
                    int multiple;

                    // Same multiple rule: a zero limit counts once, otherwise whole hundredths are
                    // divided, e.g. 300.00 against 120.00 gives 30000 / 12000 = 2.
                    if (model.getLimitUsedAmount() == 0) {
                        multiple = 1;
                    } else {
                        //使用额度 / 限额= 倍数
                        multiple = limitAmountRound > 0 ? (int) (todoAmount / limitAmountRound) : (int) (todoConsumptionAmount / model.getLimitUsedAmount());
                    }

                    // 会员才赠送
                    if (isExitMemInfo) {
                        // 是否满足赠送金额
                        if (model.getIsGiveMoney() == 1) {

                            // Gifts accumulate per qualifying activity; with ActIsDouble 1 the
                            // gifted money scales with multiple.
                            if (model.getActIsDouble() == 1) {
                                totalGiveMoney = CommonUtils.doubleSum(totalGiveMoney, CommonUtils.doubleMulti(model.getGiveMoney(), multiple));
                            } else {
                                totalGiveMoney = CommonUtils.doubleSum(totalGiveMoney, model.getGiveMoney());
                            }

                        }
                        // 是否满足赠送积分
                        if (model.getIsGivePoint() == 1) {

                            if (model.getPointIsDouble() == 1) {
                                totalGivePoint = CommonUtils.doubleSum(totalGivePoint, CommonUtils.doubleMulti(model.getGivePoint(), multiple));
                            } else {
                                totalGivePoint = CommonUtils.doubleSum(totalGivePoint, model.getGivePoint());
                            }
                        }
                    }

                    // 是否有抵扣金额
                    if (model.getIsReduceAmount() == 1) {

                        if (model.getSubIsDouble() == 1) {
                            // realReduceAmount is written on the caller's ActivityBean here and
                            // overwritten with the remainder if the cap below applies.
                            model.setRealReduceAmount(CommonUtils.doubleMulti(model.getReduceAmount(), multiple));
                        } else {
                            model.setRealReduceAmount(model.getReduceAmount());
                        }

                        // 抵扣后的金额
                        double deductedAmount;

                        // 是否根据倍数
                        if (model.getSubIsDouble() == 1) {
                            // Remainder after this activity, using the same multiplied or single
                            // reduction that was stored above.
                            deductedAmount = CommonUtils.doubleMinus(finalMoney, CommonUtils.doubleMulti(model.getReduceAmount(), multiple));
                        } else {
                            deductedAmount = CommonUtils.doubleMinus(finalMoney, model.getReduceAmount());
                        }

                        // 优惠金额大于可抵扣的钱
                        if (deductedAmount < 0) {
                            // Cap example: remainder 12.50 against a reduction of 20.00 records
                            // 12.50 and leaves 0 for later activities.
                            model.setRealReduceAmount(finalMoney);
                            deductedAmount = 0;
                        }


                        // 总共优惠的金额
                        totalActualReduceAmount = CommonUtils.doubleSum(totalActualReduceAmount, model.getRealReduceAmount());
                        // 计算完优惠后最终余额
                        finalMoney = deductedAmount;
                        // 累计积分
                        if (isExitMemInfo && isPointCalSubAct) {
                            // Replaces the point base with remainder × pointPercent; the per-goods
                            // pass below supersedes it when it runs.
                            calcPointAmount = CommonUtils.doubleMulti(finalMoney, pointPercent);

                        }
                    }
                    isCalcActivity = true;
                }
            }

            // 重新计算积分加成
            if (isExitMemInfo && goodsLst != null && goodsLst.size() > 0) {
                int productCount = goodsLst.size();
                // Only a positive reduction triggers the per-product rebuild; gift-only activities
                // keep the earlier point base.
                if (totalActualReduceAmount > 0) {
                    double accValue = 0;
                    calcPointAmount = 0;
                    for (int index = 0; index < productCount; index++) {
                        ShowGoodsBean product = goodsLst.get(index);
                        // 折扣后的商品小计
                        double discountedGoodsPrice = CommonUtils.doubleMulti(product.getCurrentQuantity(), product.getPayPrice(), 2);
                        // 商品分摊的优惠金额
                        double shareValue;
                        // 最后一项取剩余差额，避免分摊误差
                        if (index == productCount - 1) {
                            // The last product takes the leftover reduction so rounding in the
                            // ratio shares does not leak. For example, 7.00 split over subtotals
                            // 20, 20 and 60 of totalMoney 100 gives 1.40 and 1.40, then 7.00 −
                            // 2.80 = 4.20.
                            shareValue = CommonUtils.doubleMinus(totalActualReduceAmount, accValue, 2);
                        } else {
                            // 按商品小计占比分摊
                            double queue_actual_company_expense = CommonUtils.doubleDivide(discountedGoodsPrice, totalMoney, 5);
                            shareValue = CommonUtils.doubleMulti(totalActualReduceAmount, queue_actual_company_expense, 2);
                            // 累积商品分摊到的折扣
                            accValue = CommonUtils.doubleSum(accValue, shareValue, 2);
                        }

                        // 商品参与积分
                        if (product.getIsPoint() == 1) {

                            if (product.getPointType() == 0) {
                                // Proportional points use the product's subtotal less its share,
                                // e.g. subtotal 60.00, share 4.20 and pointPercent 0.5 give 27.90.
                                calcPointAmount = CommonUtils.doubleSum(calcPointAmount, CommonUtils.doubleMulti(pointPercent, CommonUtils.doubleMinus(discountedGoodsPrice, shareValue)));
                            } else {
                                calcPointAmount = CommonUtils.doubleSum(calcPointAmount, CommonUtils.doubleMulti(product.getPointType(), product.getCurrentQuantity()));
                            }

                        }
                    }
                }
            }
            // Gifted points go on top of whichever point base survived.
            if (totalGivePoint > 0) {
                calcPointAmount += totalGivePoint;
            }

        }

        // System point precision is applied; on a null result the raw double is kept and formatted
        // to two decimals.
        BigDecimal calcPointAmountDecimal = GeneralUtils.dealPointPrecision(calcPointAmount, sysArguments);
        if (calcPointAmountDecimal != null) {
            calcPointAmount = calcPointAmountDecimal.doubleValue();
            strFinalPaidMoney = calcPointAmountDecimal.toString();
        } else {
            strFinalPaidMoney = String.format("%.02f", calcPointAmount);
        }

        if (onCallback != null) {
            // Positional values as in calcNewRoomActivity: the unreduced totalMoney, then the
            // final points, then the money string, then the point string.
            onCallback.setCalcedPrice(isCalcActivity, totalActualReduceAmount, totalGiveMoney, totalGivePoint, totalMoney, calcPointAmount, strOldSumMoney, strFinalPaidMoney);
        }

    }

    /*
     *  account       折扣商品金额
     *  discountValue 折扣
     *  minDiscount   最小折扣（乘以100后取整）
     *  oMinDiscount  最小折扣
     */
    private static double calcDiscountPrice(double account, double discountValue, long minDiscount, double oMinDiscount) {
        // Discounts are multipliers, e.g. 0.88 for 88% of price. When minDiscount (the floor in
        // hundredths) is positive and the discount in hundredths is below it, the floor rate
        // oMinDiscount is used instead.
        double disPrice;

        // Example: a discount of 0.75 gives 75; with a floor of 0.80 (80), the product is priced
        // at account × 0.80.
        if (minDiscount > 0 && Math.round(discountValue * 100) < minDiscount) {
            disPrice = account * oMinDiscount;
        } else {
            disPrice = account * discountValue;
        }
        // 处理价格

        double fPrecision = disPrice + kAmountPrecision;
        // A fixed locale keeps the dot decimal separator that Double.valueOf expects.
        String strFinalPaidMoney = String.format(Locale.ROOT, "%.2f", fPrecision);
        if (strFinalPaidMoney != null) {
            // The formatted two-place string is parsed back, so the result is rounded to cents,
            // e.g. 19.99 × 0.88 = 17.5912 becomes 17.59.
            disPrice = Double.valueOf(strFinalPaidMoney);
        }
        return disPrice;
    }

    /**
     * 计算 商品 口味的 金额
     *
     * @return
     */
    public static double calcFlavorPrice(double price, ShowGoodsBean productInfo, MemCardBean memberInfo, List<GoodsClassBean> goodsClassLst) {
        // 会员消费折扣
        if (memberInfo == null || productInfo == null ) return price;

        // Returns price unchanged for a null member or product. Specials are compared in
        // hundredths, and a positive value marks a special-price product. Such a product is
        // discounted only when the member enjoys member prices, and nothing is discounted unless
        // IsDiscount is 1.
        long isSpecPrice = Math.round(productInfo.getSpecials() * 100);
        // 未开启会员优惠的特价商品不打折，商品参与折扣时计算
        if ((memberInfo.getIsEnjoyMemberPrice() != 0 || isSpecPrice <= 0) && productInfo.getIsDiscount() == 1) {

            // minDiscount is the product's lowest allowed rate, and minDiscount2 is the same rate
            // in hundredths for the integer comparison in calcDiscountPrice.
            double minDiscount = productInfo.getMinDiscount();
            long minDiscount2 = Math.round(minDiscount * 100);
            // 如果存在分类的折扣
            List<ClassDiscountRulesListBean> classDiscountRulesList = memberInfo.getClassDiscountRulesList();
            // Class rules take priority over the card's default discount: the product's own class
            // is searched first, then its parent class.
            if (classDiscountRulesList != null && classDiscountRulesList.size() > 0) {
                String goodsClassID = productInfo.getGoodsClass();
                String parentGoodsClassID = productInfo.getParentGoodsClassID();
                String goodsClassId;
                // 先搜索商品自身分类
                if (!TextUtils.isEmpty(goodsClassID)) {
                    ClassDiscountRulesListBean classDiscountRulesListBean;
                    // Rules with an empty class id are skipped. The first exact match returns at
                    // once, so later rules for the same class are ignored.
                    for (Iterator<ClassDiscountRulesListBean> iterator = classDiscountRulesList.iterator(); iterator.hasNext(); ) {
                        classDiscountRulesListBean = iterator.next();
                        goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                        if (!TextUtils.isEmpty(goodsClassId)) {
                            if (goodsClassId.equals(goodsClassID)) {
                                return calcDiscountPrice(price, classDiscountRulesListBean.getDiscount(), minDiscount2, minDiscount);
                            }
                        }
                    }
                }

                // 搜索上级分类绑定的折扣
                if (!TextUtils.isEmpty(parentGoodsClassID)) {
                    // In the parent pass, every rule is checked with checkMatchClass, which also
                    // accepts a rule on the parent of the parent class; the first match returns.
                    ClassDiscountRulesListBean classDiscountRulesListBean;
                    for (Iterator<ClassDiscountRulesListBean> iterator = classDiscountRulesList.iterator(); iterator.hasNext(); ) {
                        classDiscountRulesListBean = iterator.next();
                        goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                        // Without a goods class list no rule can match in this pass, so every rule
                        // is skipped and the card default applies.
                        if (goodsClassLst != null && goodsClassLst.size() > 0) {
                            if (checkMatchClass(parentGoodsClassID, goodsClassId, goodsClassLst)) {
                                LogUtils.v(" 9032432");
                                // 上级分类匹配的折扣
                                return calcDiscountPrice(price, classDiscountRulesListBean.getDiscount(), minDiscount2, minDiscount);
                            }
                            LogUtils.v(" --- ");
                        }
                    }
                }
            }

            // 没有分类折扣，走会员卡默认折扣
            price = calcDiscountPrice(price, memberInfo.getDiscountPercent(), minDiscount2, minDiscount);
        }

        // Holds the card-default discounted price, or the untouched input when the product is not
        // discountable or is a special without member pricing.
        return price;
    }

    /**
     * 计算 当前商品 原价、小计及 会员价
     */
    public static void calcProductPrice(ShowGoodsBean productInfo, MemCardBean memberInfo, List<GoodsClassBean> goodsClassLst) {
        // GoodsType 3 takes its list price from the time-goods start price, but the flavor step
        // below overwrites that price with startPrice plus flavors whenever flavors are present.
        if (productInfo.getGoodsType() == 3) {
            productInfo.setPrice(productInfo.getTimeGoodsStartPrice());
        }

        if (productInfo.getGoodsFlavorList() != null && productInfo.getGoodsFlavorList().size() > 0) {
            double itemPrice = 0;
            for (TasteItemBean modelFlavor : productInfo.getGoodsFlavorList()) {

                // Flavors with no positive price add nothing.
                if (modelFlavor.getItemPrice() <= 0) continue;
                // A flavor quantity of 0 counts as 1, e.g. 2.00 × qty 0 and 1.50 × qty 2 add 2.00
                // + 3.00 = 5.00 to the base price.
                int qty = modelFlavor.getQty() == 0 ? 1 : modelFlavor.getQty();
                itemPrice = CommonUtils.doubleSum(itemPrice, qty * modelFlavor.getItemPrice());

            }
            // 口味的价格加到上面价格上
            productInfo.setPrice(CommonUtils.doubleSum(itemPrice, productInfo.getStartPrice()));

            // For a member the special price also carries the flavor surcharge, e.g. a start
            // special of 8.00 plus 5.00 of flavors gives 13.00. A start special of 0 leaves
            // specials unchanged.
            if (memberInfo != null && productInfo.getStartSpecials() > 0) {
                productInfo.setSpecials(CommonUtils.doubleSum(itemPrice, productInfo.getStartSpecials()));
            }
        }

        // Diagnostic logging. The pricing below runs only when IsModify is 0; a product with any
        // other value keeps its payPrice and totalPrice as they are.
        LogUtils.f("productInfo.getIsModify():" + productInfo.getIsModify());
        LogUtils.f("productInfo.getGoodsID():" + productInfo.getGoodsID());

        // 不是自己添加的，需要计算 原价、小计
        if (productInfo.getIsModify() == 0) {
            //设置限量商品的折扣
            if (CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST.size() > 0 && TextUtils.isEmpty(productInfo.getMemberCountCardID())) {
                // Limited activities come from the static SHOP_LIMTED_ACTIVITY_LIST on
                // CommodityCashRegisterActivity, so that list must be filled before pricing.
                // Products bound to a member count card skip this step.
                for (ActivityBean model : CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST) {
                    String goodsData = model.getLimitGoods();
                    LogUtils.f("goodsData:" + goodsData);
                    if (!TextUtils.isEmpty(goodsData)) {
                        // Gson needs the TypeToken to keep the generic element type when parsing
                        // an activity's limited-goods JSON, which is parsed afresh for every
                        // activity on every call.
                        Type checkListType = new TypeToken<List<ActivityGolodsBean>>() {
                        }.getType();
                        List<ActivityGolodsBean> goodsList = new Gson().fromJson(goodsData, checkListType);
                        if (goodsList != null && goodsList.size() > 0) {
                            for (ActivityGolodsBean goodsModel : goodsList) {
                                // A product matches only when both goods ID and goods code equal
                                // the entry; the first matching activity wins.
                                if (productInfo.getGoodsID().equals(goodsModel.getGoodsId()) && productInfo.getGoodsCode().equals(goodsModel.getGoodsCode())) {
                                    // DiscountType 0 treats the value as a percentage of price,
                                    // e.g. 20.00 with 85 gives 17.00; any other type uses the
                                    // value as the fixed pay price.
                                    if (model.getDiscountType() == 0) {
                                        productInfo.setPayPrice(productInfo.getPrice() * (model.getDiscountValue() / 100.0));
                                        productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));
                                        // The subtotal is quantity × rounded payPrice and is not
                                        // rounded again.
                                        productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
                                    } else {
                                        double payPrice = model.getDiscountValue();
                                        productInfo.setPayPrice(payPrice);
                                        productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));
                                        productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
                                    }
                                    // Returning here skips member pricing and the final rounding
                                    // below, so a limited price overrides any member discount.
                                    return;
                                }
                            }

                        }

                    }

                }

            }

            // 有会员卡
            if (memberInfo != null) {
                // 如果是赠送的，直接为0
                if (productInfo.getGoodsType() == 4) {
                    // Gifted goods (GoodsType 4) pay 0 when a member is present; the common tail
                    // then sets totalPrice to 0.
                    productInfo.setPayPrice(0);
                } else {
                    // Specials in hundredths; a positive value marks a special-price product.
                    long isSpecPrice = Math.round(productInfo.getSpecials() * 100);
                    LogUtils.f("memberInfo.getIsEnjoyMemberPrice():" + memberInfo.getIsEnjoyMemberPrice());
                    LogUtils.f("productInfo.getSpecials():" + productInfo.getSpecials());
                    // 未开启会员优惠的特价商品
                    if (memberInfo.getIsEnjoyMemberPrice() == 0 && isSpecPrice > 0) {
                        // A member without member pricing pays the special price on a special
                        // product, and no discount applies.
                        productInfo.setPayPrice(productInfo.getSpecials());
                        // 商品参与折扣
                    } else if (productInfo.getIsDiscount() == 1) {

                        // minDiscount2 is the product's floor rate in hundredths; 0 or less means
                        // no floor.
                        double minDiscount = productInfo.getMinDiscount();
                        long minDiscount2 = Math.round(minDiscount * 100);
                        // 如果存在分类的折扣
                        List<ClassDiscountRulesListBean> classDiscountRulesList = memberInfo.getClassDiscountRulesList();
                        // Class rules are searched first by the product's own class, then by its
                        // parent; a hit sets both payPrice and totalPrice and returns.
                        if (classDiscountRulesList != null && classDiscountRulesList.size() > 0) {
                            String goodsClassID = productInfo.getGoodsClass();
                            String parentGoodsClassID = productInfo.getParentGoodsClassID();
                            // 先搜索商品自身分类
                            if (!TextUtils.isEmpty(goodsClassID)) {
                                ClassDiscountRulesListBean classDiscountRulesListBean;
                                for (Iterator<ClassDiscountRulesListBean> iterator = classDiscountRulesList.iterator(); iterator.hasNext(); ) {
                                    classDiscountRulesListBean = iterator.next();
                                    String goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                    if (!TextUtils.isEmpty(goodsClassId)) {
                                        // Only the first rule with an exactly equal class id is
                                        // used.
                                        if (goodsClassId.equals(goodsClassID)) {
                                            // 分类折扣率
                                            double goodsClassDiscount = classDiscountRulesListBean.getDiscount();
                                            LogUtils.f("goodsClassDiscount :" + goodsClassDiscount);
                                            // 是否存在最低商品折扣
                                            if (minDiscount2 > 0) {
                                                // Floor example: a class rate of 0.70 (70) under a
                                                // floor of 0.85 (85) prices at price × 0.85.
                                                if (Math.round(goodsClassDiscount * 100) < minDiscount2) {
                                                    productInfo.setPayPrice(productInfo.getPrice() * minDiscount);
                                                } else {
                                                    productInfo.setPayPrice(productInfo.getPrice() * goodsClassDiscount);
                                                }
                                            } else {
                                                productInfo.setPayPrice(productInfo.getPrice() * goodsClassDiscount);
                                            }
                                            // 处理价格
                                            String strPrice = String.format(Locale.ROOT, "%.2f", productInfo.getPayPrice());
                                            LogUtils.f("strPrice :" + strPrice);
                                            if (strPrice != null) {
                                                // Cent rounding here goes through a fixed-locale
                                                // two-place string, not through doubleHalfUp as in
                                                // the common tail.
                                                productInfo.setPayPrice(Double.valueOf(strPrice));
                                            }
                                            // These early returns skip the final rounding and
                                            // total step below, so the subtotal is set here.
                                            productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
                                            return;
                                        }
                                    }
                                }
                            }

                            // The parent pass matches rules with checkMatchClass, accepting a rule
                            // on the parent class or on that parent's own parent.
                            if (!TextUtils.isEmpty(parentGoodsClassID)) {
                                ClassDiscountRulesListBean classDiscountRulesListBean;
                                for (Iterator<ClassDiscountRulesListBean> iterator = classDiscountRulesList.iterator(); iterator.hasNext(); ) {
                                    classDiscountRulesListBean = iterator.next();
                                    String goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                    // Without a goods class list the parent pass stops at once,
                                    // and the card default below applies.
                                    if (goodsClassLst == null || goodsClassLst.size() <= 0)
                                        break;


                                    // The first rule in rule order whose class relates to the
                                    // parent decides the price.
                                    if (checkMatchClass(parentGoodsClassID, goodsClassId, goodsClassLst)) {

                                        LogUtils.f(" 9032432");
                                        // 上级分类匹配的折扣
                                        double goodsClassDiscount = classDiscountRulesListBean.getDiscount();

                                        // 是否存在最低商品折扣
                                        LogUtils.f("   minDiscount: " + minDiscount2);
                                        // Same floor rule as the own-class case, compared in
                                        // hundredths.
                                        if (minDiscount2 > 0) {
                                            long discountPercent = Math.round(goodsClassDiscount * 100);
                                            LogUtils.f("   discountPercent: " + discountPercent);
                                            if (discountPercent < minDiscount2) {
                                                productInfo.setPayPrice(productInfo.getPrice() * minDiscount);
                                            } else {
                                                productInfo.setPayPrice(productInfo.getPrice() * goodsClassDiscount);
                                            }

                                        } else {
                                            productInfo.setPayPrice(productInfo.getPrice() * goodsClassDiscount);
                                            LogUtils.f("   goodsClassDiscount: " + goodsClassDiscount + "  price : " + productInfo.getPayPrice());

                                        }
                                        // 处理价格
                                        String strPrice = String.format(Locale.ROOT, "%.2f", productInfo.getPayPrice());
                                        if (strPrice != null) {
                                            productInfo.setPayPrice(Double.valueOf(strPrice));
                                        }
                                        productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
                                        return;
                                    } else {
                                        LogUtils.v(" --- ");
                                    }
                                }
                            }


                        }
                        // 设置默认的会员折扣
                        double memDiscount = memberInfo.getDiscountPercent();
                        // Card default discount with the same floor rule, e.g. a card rate of 0.90
                        // with a floor of 0.95 gives price × 0.95.
                        if (minDiscount2 > 0) {
                            // 默认会员价为折扣*价格
                            if (Math.round(memDiscount * 100) < minDiscount2) {
                                productInfo.setPayPrice(productInfo.getPrice() * minDiscount);
                            } else {
                                productInfo.setPayPrice(productInfo.getPrice() * memDiscount);
                            }
                        } else {
                            productInfo.setPayPrice(productInfo.getPrice() * memDiscount);
                        }


                    } else {
                        // A product that does not take discounts pays its list price.
                        productInfo.setPayPrice(productInfo.getPrice());
                    }
                }

            } else {
                // Without a member the list price is used; GoodsType 4 is zeroed only in the
                // member branch above.
                productInfo.setPayPrice(productInfo.getPrice());
            }
            // Logging. After it, payPrice is rounded half-up to two places and the subtotal is set
            // to quantity × payPrice, which is not rounded itself.
            LogUtils.f("productInfo.getPayPrice():" + productInfo.getPayPrice());
            // 处理价格

            productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));
            // 商品小计
            productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
        }
    }



    /**
     * 计算 开房 当前商品 原价、小计及 会员价
     */
    public static void calcRoomProductPrice(ShowGoodsBean productInfo, MemCardBean memberInfo) {

        // This local price drives every pay-price calculation below, separately from the displayed
        // Price field.
        double price;
        // 计时类商品
        int goodsType = productInfo.getGoodsType();
        // For GoodsType 3 and 7 the pay price is based on the time-goods start price while Price
        // shows the unit price; flavors are ignored for these types.
        if (goodsType == 3 || goodsType == 7) {
            price = productInfo.getTimeGoodsStartPrice();
            productInfo.setPrice(productInfo.getUnitPrice());
        } else {
            // Other goods add positive flavor prices (a flavor qty of 0 counts as 1) to the start
            // price, as in calcProductPrice.
            double itemPrice = 0;
            if (productInfo.getGoodsFlavorList() != null && productInfo.getGoodsFlavorList().size() > 0) {
                for (TasteItemBean modelFlavor : productInfo.getGoodsFlavorList()) {
                    if (modelFlavor.getItemPrice() <= 0) continue;

                    int qty = modelFlavor.getQty() == 0 ? 1 : modelFlavor.getQty();
                    itemPrice = CommonUtils.doubleSum(itemPrice, qty * modelFlavor.getItemPrice());

                }
            }
            // 口味的价格加到上面价格上
            productInfo.setPrice(CommonUtils.doubleSum(itemPrice, productInfo.getStartPrice()));

            // A member's special price carries the flavor surcharge too.
            if (memberInfo != null && productInfo.getStartSpecials() > 0) {
                productInfo.setSpecials(CommonUtils.doubleSum(itemPrice, productInfo.getStartSpecials()));
            }

            // Price is rebuilt from startPrice on every call, so repricing the same item does not
            // stack flavor surcharges.
            price = productInfo.getPrice();
        }


        // 不是自己添加的，需要计算 原价、小计
        if (productInfo.getIsModify() == 0) {
            //判断限量商品的折扣
            if (NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.size() > 0 &&
                    TextUtils.isEmpty(productInfo.getMemberCountCardID()))//会员计次卡商品不参与限量优惠
            {
                // Uses the room screen's static ROOM_SHOP_LIMTED_ACTIVITY_LIST, which must be
                // filled before pricing; goods from a member count card are excluded.
                for (ActivityBean model : NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST) {
                    String goodsData = model.getLimitGoods();
                    if (!TextUtils.isEmpty(goodsData)) {
                        Type checkListType = new TypeToken<List<ActivityGolodsBean>>() {
                        }.getType();
                        List<ActivityGolodsBean> goodsList = new Gson().fromJson(goodsData, checkListType);
                        if (goodsList != null && goodsList.size() > 0) {
                            for (ActivityGolodsBean goodsModel : goodsList) {
                                if (productInfo.getGoodsID().equals(goodsModel.getGoodsId())&& productInfo.getGoodsCode().equals(goodsModel.getGoodsCode()) ) {
                                    // 设置商品的支付价：区分折扣价与限量价
                                    if (model.getDiscountType() == 0) {
                                        // A percentage limited price is taken from the local
                                        // price, so timed goods are discounted from their start
                                        // price, e.g. a start price of 60.00 at 50 gives 30.00.
                                        productInfo.setPayPrice(price * (model.getDiscountValue() / 100.0));
                                        productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));
                                        productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
                                    } else {
                                        double payPrice = model.getDiscountValue();
                                        productInfo.setPayPrice(payPrice);
                                        productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));
                                        productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
                                    }
                                    // Returning skips the gift, member and rounding steps below.
                                    return;
                                }
                            }
                        }
                    }

                }

            }

            // 如果是赠送的，直接为0
            if (productInfo.getGoodsType() == 4) {
                // In this method gifted goods pay 0 with or without a member.
                productInfo.setPayPrice(0);
                productInfo.setTotalPrice(0);
            } else {
                // 有会员卡
                if (memberInfo != null) {

                    long isSpecPrice = Math.round(productInfo.getSpecials() * 100);
                    // 未开启会员优惠的特价商品
                    if (memberInfo.getIsEnjoyMemberPrice() == 0 && isSpecPrice > 0) {
                        productInfo.setPayPrice(productInfo.getSpecials());

                        // 商品参与折扣
                    } else if (productInfo.getIsDiscount() == 1) {

                        // isUsed replaces early returns, so every branch falls through to the
                        // common rounding and subtotal.
                        boolean isUsed = false;
                        // 商品大类计算折扣
                        double minDiscount = productInfo.getMinDiscount();
                        long minDiscount2 = Math.round(minDiscount * 100);
                        // 如果存在分类的折扣

                        String goodsClassID = productInfo.getGoodsClass();
                        String parentGoodsClassID = productInfo.getParentGoodsClassID();
                        // When the member carries no parsed rule list, the raw ClassDiscountRules
                        // JSON is parsed with fastjson. The result lives only in this local, so it
                        // is parsed again on each call.
                        List<ClassDiscountRulesListBean> classDiscountRulesList = memberInfo.getClassDiscountRulesList();
                        if (classDiscountRulesList == null) {
                            classDiscountRulesList = JSON.parseArray(memberInfo.getClassDiscountRules(), ClassDiscountRulesListBean.class);
                        }
                        if (classDiscountRulesList != null && classDiscountRulesList.size() > 0) {
                            if (!TextUtils.isEmpty(goodsClassID)) {
                                // The first rule with the product's exact class sets payPrice
                                // through calcDiscountPrice.
                                ClassDiscountRulesListBean classDiscountRulesListBean;
                                // 先找商品自身分类
                                for (Iterator<ClassDiscountRulesListBean> iterator = classDiscountRulesList.iterator(); iterator.hasNext(); ) {
                                    classDiscountRulesListBean = iterator.next();
                                    String goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                    if (!TextUtils.isEmpty(goodsClassId)) {
                                        // 比对自己的商品分类
                                        if (goodsClassId.equals(goodsClassID)) {
                                            // 分类折扣率
                                            double goodsClassDiscount = classDiscountRulesListBean.getDiscount();
                                            productInfo.setPayPrice(calcDiscountPrice(price, goodsClassDiscount, minDiscount2, minDiscount));
                                            isUsed = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            // 再次匹配上级商品分类
                            if (!isUsed && !TextUtils.isEmpty(parentGoodsClassID)) {
                                // Unlike calcProductPrice, the parent pass here needs a rule id
                                // exactly equal to the parent class and uses no goods class list.
                                ClassDiscountRulesListBean classDiscountRulesListBean;
                                String goodsClassId;
                                for (Iterator<ClassDiscountRulesListBean> iterator = classDiscountRulesList.iterator(); iterator.hasNext(); ) {
                                    classDiscountRulesListBean = iterator.next();
                                    goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                    if (!TextUtils.isEmpty(goodsClassId) && goodsClassId.equals(parentGoodsClassID)) {
                                        productInfo.setPayPrice(calcDiscountPrice(price, classDiscountRulesListBean.getDiscount(), minDiscount2, minDiscount));
                                        isUsed = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // 没有分类折扣，也没有找到上级商品分类。
                        if (!isUsed) {
                            // 设置默认折扣
                            double memDiscount = memberInfo.getDiscountPercent();
                            // Card default rate, with the same floor handling inside
                            // calcDiscountPrice.
                            productInfo.setPayPrice(calcDiscountPrice(price, memDiscount, minDiscount2, minDiscount));
                        }

                    } else {
                        // Non-discountable goods pay the local price, which for timed goods is the
                        // start price, not the displayed unit price.
                        productInfo.setPayPrice(price);
                    }

                } else {
                    productInfo.setPayPrice(price);
                }
            }
            // calcDiscountPrice already rounds to cents; this half-up pass also covers the special
            // and plain-price paths. totalPrice stays the unrounded quantity × payPrice.
            productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));
            productInfo.setTotalPrice(productInfo.getCurrentQuantity() * productInfo.getPayPrice());
        }
    }


    /**
     * Receives the totals from calcSelectedGoodsTotalPrice in this order: the original amount
     * excluding gifts, the payable sum of subtotals, the activity-eligible sum, the points earned
     * and the total quantity.
     */
    public interface OnProductCallBack {
        /**
         * @param originalPrice         // 商品原价总额（不含赠品）
         * @param payAmount             // 账面应付金额
         * @param activityAmount        // 参加优惠的金额
         * @param integratablePointSum  // 积分
         * @param currentShopbookAmount // 商品总数量
         */
        void setCalcedPrice(double originalPrice,
                            double payAmount,
                            double activityAmount,
                            double integratablePointSum,
                            double currentShopbookAmount);

    }

    //计算已选商品的原价、应付、参与优惠金额、积分及数量
    public static void calcSelectedGoodsTotalPrice(List<ShowGoodsBean> selectedGoodsLst, MemCardBean memberInfo, boolean isRefreshMemPrice, OnProductCallBack onProductCallBack) {

        // 商品需支付的总额
        double payAmount = 0.0f;
        // All totals start at zero and stay zero for a null list.
        double activityAmount = 0.0f;
        double currentShopbookAmount = 0.0f;

        // 商品原始总额
        double originalPrice = 0.0f;

        // 会员积分
        double myPoint = 0;

        if (selectedGoodsLst != null) {

            for (ShowGoodsBean itemModel : selectedGoodsLst) {

                // 是否需要重新计算会员价
                if (isRefreshMemPrice) {
                    // With isRefreshMemPrice, each item is repriced in place by
                    // calcRoomProductPrice before it is summed, so the caller's items keep the new
                    // prices.
                    calcRoomProductPrice(itemModel, memberInfo);
                }

                // The original amount is quantity × Price for every non-gift item, e.g. 3 × 12.00
                // adds 36.00.
                if (itemModel.getGoodsType() != 4) {
                    //赠品金额不算
                    originalPrice = CommonUtils.doubleSum(originalPrice, CommonUtils.doubleMulti(itemModel.getCurrentQuantity(), itemModel.getPrice()));
                }
                // 商品支付总价
                payAmount = CommonUtils.doubleSum(payAmount, itemModel.getTotalPrice());

                // GoodsType 7 items count toward the activity amount only when IsJoinActivity is
                // 1; every other item always counts at its totalPrice, gifts included.
                if (itemModel.getGoodsType() == 7) {
                    // 时租商品按是否参加活动计入
                    if (itemModel.IsJoinActivity == 1) {
                        activityAmount = CommonUtils.doubleSum(activityAmount, itemModel.getTotalPrice());
                    }
                } else {
                    activityAmount = CommonUtils.doubleSum(activityAmount, itemModel.getTotalPrice());
                }
                // 商品全部数量
                currentShopbookAmount = currentShopbookAmount + itemModel.getCurrentQuantity();

                // Without a member, points are skipped, but the amounts and quantity above have
                // already been added.
                if (memberInfo == null) {
                    continue;
                }

                // 具体商品设置会员积分数据
                if (itemModel.getIsPoint() == 1) {

                    // PointType 0 earns pointPercent × totalPrice, e.g. 0.1 × 50.00 = 5; otherwise
                    // it earns PointType × quantity, e.g. 2 × 3 = 6. Items whose IsPoint is not 1
                    // earn nothing.
                    if (itemModel.getPointType() == 0) {
                        //使用积分比例送积分
                        double addPoint = CommonUtils.doubleMulti(memberInfo.getPointPercent(), itemModel.getTotalPrice());
                        myPoint = CommonUtils.doubleSum(myPoint, addPoint);
                    } else {
                        //使用固定积分送
                        double addPoint = CommonUtils.doubleMulti(itemModel.getPointType(), itemModel.getCurrentQuantity());
                        myPoint = CommonUtils.doubleSum(myPoint, addPoint);
                    }

                }
            }
        }
        // Points are reported without any precision handling.
        if (onProductCallBack != null) {
            onProductCallBack.setCalcedPrice(originalPrice, payAmount, activityAmount, myPoint, currentShopbookAmount);
        }

    }


    /**
     * 有优惠券的需要计算
     *
     * @param isNeedCalc         是否需要 重新计算优惠
     * @param moneyAmount        用以计算 分摊 的 支付额
     * @param enjoyActivityMoney 享受优惠的金额
     * @param goodsAllPrice      计算积分的基础金额
     */

    public static void calcActivity(boolean isNeedCalc, double moneyAmount, double enjoyActivityMoney, List<ActivityBean> curActivityLst, List<ActivityBean> usedActivityLst, MemCardBean curMemberInfo, SysArgumentsBean sysArguments, boolean isPointCalSubAct, List<ShowGoodsBean> currentShopbookLst, double goodsAllPrice, OnActivityCallBack onActivityCallBack) {
        // Defaults to the caller's list of already used activities, which is applied as is when
        // isNeedCalc is false.
        List<ActivityBean> activityLst = usedActivityLst;
        // Recalculation clears usedActivityLst and refills it in place with the matches, so the
        // caller's list is changed; curActivityLst must be non-null here.
        if (isNeedCalc) {
            if (usedActivityLst != null)
                usedActivityLst.clear();
            // 找出可用的优惠列表计算优惠
            if (curActivityLst.size() > 0) {
                List<ActivityBean> matchedLst = getMatchedActivity(enjoyActivityMoney, curActivityLst, curMemberInfo != null ? true : false);
                if (matchedLst != null && matchedLst.size() > 0) {
                    //优惠列表更新
                    if (usedActivityLst != null) {
                        usedActivityLst.addAll(matchedLst);
                    } else {
                        // Without a caller list, the matched list is used directly and reaches the
                        // caller only through the callback.
                        activityLst = matchedLst;
                    }
                }
            }
        }
        // An effectively final copy for the lambda, so the callback receives the list that was
        // actually applied.
        final List<ActivityBean> finalActivityLst = activityLst;
        // 按照支付的金额和会员积分率,算出应得的积分
        calcActivity(finalActivityLst, currentShopbookLst, moneyAmount, enjoyActivityMoney, goodsAllPrice, 0.0, curMemberInfo != null ? true : false, curMemberInfo != null ? curMemberInfo.getPointPercent() : 0.0, isPointCalSubAct, sysArguments, (isCalcActivity, totalActualReduceAmount, totalGiveMoney, totalGivePoint, totalMoney, finalMoney, strOldSumMoney, strFinalPaidMoney) -> {
            // Forwards by position: the lambda's finalMoney receives the computed points and
            // strFinalPaidMoney the formatted points. A non-member gets a pointPercent of 0.0 in
            // the call.
            if (onActivityCallBack != null) {
                onActivityCallBack.setCalcedActivity(isCalcActivity, finalActivityLst, totalActualReduceAmount, totalGiveMoney, totalGivePoint, totalMoney, finalMoney, strOldSumMoney, strFinalPaidMoney);
            }
        });
    }

    // 获取满足金额的最优惠的券
    public static List<ActivityBean> getMatchedActivity(double dPayAmount, List<ActivityBean> queue_activity_list, boolean isExitMemInfo) {
        // 返回全部的优惠券
        List<ActivityBean> finallyActRet = null;
        // A null candidate list returns null. Otherwise the result is null when no coupon
        // qualifies, and empty when one qualifies but no system arguments are available.
        if (queue_activity_list != null) {

            // The amount and the limits are compared in hundredths.
            long dPayAmountRound = Math.round(dPayAmount * 100);

            // 普通优惠券
            long disLimitAmount = 0;

            // 套餐卷
            long disMealLimitAmount = 0;

            // activity4 holds the best package coupon (ValidType 4) and activity5 the best of
            // every other coupon; disMealLimitAmount and disLimitAmount hold their limits.
            ActivityBean activity4 = null;
            ActivityBean activity5 = null;

            for (ActivityBean model : queue_activity_list) {

                long modelLimitAmount = Math.round(model.getLimitUsedAmount() * 100);

                // 优惠金额是否满足
                if (dPayAmountRound >= modelLimitAmount) {
                    // 是否为套餐优惠券
                    if (model.getValidType() == 4) {

                        // Among qualifying coupons the smallest gap between amount and limit wins,
                        // which is the highest limit not above the amount; e.g. an amount of
                        // 120.00 with limits 100.00 and 50.00 keeps 100.00. On equal gaps the
                        // larger CreateTime wins, and an equal one keeps the earlier-listed
                        // coupon.
                        if (activity4 != null) {

                            long DValue = dPayAmountRound - modelLimitAmount;
                            long cDValue = dPayAmountRound - disMealLimitAmount;
                            // 选取限额更接近的券
                            if (DValue > cDValue) continue;
                            else if (DValue == cDValue && model.getCreateTime() <= activity4.getCreateTime())//时间大的 优先于时间小的
                                continue;

                        }

                        activity4 = model;
                        disMealLimitAmount = modelLimitAmount;
                        // 普通优惠券取限额最高的计算
                    } else {

                        // The same selection for non-package coupons.
                        if (activity5 != null) {

                            long DValue = dPayAmountRound - modelLimitAmount;
                            long cDValue = dPayAmountRound - disLimitAmount;
                            // 选取限额更接近的券
                            if (DValue > cDValue) continue;
                            else if (DValue == cDValue && model.getCreateTime() <= activity5.getCreateTime())//时间大的 优先于时间小的
                                continue;

                        }

                        activity5 = model;
                        disLimitAmount = modelLimitAmount;

                    }

                }

            }

            // The result list exists only when at least one coupon qualified; with none, the
            // switch adds nothing and null is returned.
            if (null != activity4 || null != activity5) {
                finallyActRet = new ArrayList<>();
            } else {
                finallyActRet = null;
            }
            // 按生日优惠规则选取优惠券
            SysArgumentsBean sysArguments = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
            // The birthday rule is read from NewNakeApplication's login info; with no system
            // arguments the list is returned empty.
            LogUtils.f("BirthdayActivityRule = " + (sysArguments != null ? sysArguments.getBirthdayActivityRule() : null));

            if (null != sysArguments) {
                switch (sysArguments.getBirthdayActivityRule()) {
                    // Rule 1 uses one coupon, preferring the package coupon.
                    case 1:// 套餐券优先，只用一张
                        if (activity4 != null) {
                            finallyActRet.add(activity4);
                        } else if (activity5 != null) {
                            finallyActRet.add(activity5);
                        }
                        break;
                    // Rule 3 uses both coupons, package coupon first. calcActivity applies them in
                    // list order, so the package coupon's reduction is taken before the other is
                    // capped against what is left.
                    case 3: {// 套餐券与普通券同时使用

                        // A boolean cached in MMKV under this key, false by default, switches on
                        // the re-selection below.
                        boolean bHideUnIt = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);

                        if (bHideUnIt) {
                            // When both picks have ActType 1, the package pick is redone among
                            // package coupons with ActType 6 using the same gap and CreateTime
                            // rules; if none qualifies, only the other coupon is used.
                            if (activity4 != null && activity4.getActType() == 1 && activity5 != null && activity5.getActType() == 1) {
                                activity4 = null;
                                // 重新选取 ActType 为 6 的套餐券
                                for (ActivityBean model : queue_activity_list) {

                                    long modelLimitAmount = Math.round(model.getLimitUsedAmount() * 100);

                                    // 优惠金额是否满足
                                    if (dPayAmountRound >= modelLimitAmount) {
                                        if (model.getValidType() == 4 && model.getActType() == 6) {

                                            if (activity4 != null) {

                                                long DValue = dPayAmountRound - modelLimitAmount;
                                                long cDValue = dPayAmountRound - disMealLimitAmount;
                                                // 选取限额更接近的券
                                                if (DValue > cDValue) continue;
                                                else if (DValue == cDValue && model.getCreateTime() <= activity4.getCreateTime())//时间大的 优先于时间小的
                                                    continue;

                                            }
                                            activity4 = model;
                                            disMealLimitAmount = modelLimitAmount;
                                        }
                                    }
                                }

                            }
                        }
                        if (activity4 != null) finallyActRet.add(activity4);
                        if (activity5 != null) finallyActRet.add(activity5);
                    }
                    break;
                    // Any other rule value uses one coupon, preferring the non-package one.
                    default:// 普通券优先，只用一张
                        if (activity5 != null) {
                            finallyActRet.add(activity5);
                        } else if (activity4 != null) {
                            finallyActRet.add(activity4);
                        }
                        break;
                }
            }
        }

        // Returns null, an empty list, or one or two coupons, with the package coupon first when
        // there are two.
        return finallyActRet;
    }

    /**
     * Receives the results of the boolean-first calcActivity overload plus the activity list it
     * applied; newPrice carries the unreduced total, oldPrice the points, and the strings come as
     * money then points.
     */
    public interface OnActivityCallBack {
        void setCalcedActivity(boolean isCalcUse, List<ActivityBean> activityLst, double actualReduceMoney, double giveMoney, double giveIntegral, double newPrice, double oldPrice, String strNewSumMoney, String strOldSumMoney);
    }

    /**
     * Callback for calcNewRoomActivity and the list-based calcActivity; their calls show which
     * value fills each slot.
     */
    public interface OnCallBack {
        void setCalcedPrice(boolean isCalcUse, double actualReduceMoney, double giveMoney, double giveIntegral, double newPrice, double oldPrice, String strNewSumMoney, String strOldSumMoney);
    }

    /**
     * 返回是否是同一分类，或 mName2 为 mName1 的上级分类
     */
    private static boolean checkMatchClass(String mName1, String mName2, List<GoodsClassBean> goodsClassLst) {
        // 相同ID直接匹配
        if (mName1.equals(mName2))
            return true;

        // 查询是否父子关系
        boolean isResult = false;
        // Apart from equal ids, the result is true only when the class with id mName1 has a parent
        // id, other than "0", equal to mName2, so only one level up is checked. Example: class 12
        // with parent 3 gives true for (12, 3) and false for (3, 12). mName1 must be non-null.
        for (GoodsClassBean classBean : goodsClassLst) {
            if ((classBean.getId().equals(mName2)) && (!classBean.getParentID().equals("0")))
                classBean.getParentID().equals(mName1);

            // 判断 mName2 是否是 mName1 的父节点
            if (classBean.getId().equals(mName1) && (!classBean.getParentID().equals("0")) && classBean.getParentID().equals(mName2)) {
                // The first matching class ends the search.
                isResult = true;
                break;
            }
        }
        LogUtils.v("  result: " + isResult);
        return isResult;
    }

    /**
     * Prices a product by the first rule whose class id equals goodsClassId, applying the
     * minDiscount floor and cent rounding to payPrice. It returns false and leaves payPrice
     * untouched when the id is empty, the list is null or nothing matches; totalPrice is left to
     * the caller.
     */
    public static boolean calcGoodsClassDiscount(ShowGoodsBean productInfo, long minDiscount2, double minDiscount, String goodsClassId, List<ClassDiscountRulesListBean> classDiscountRulesList) {

        if (TextUtils.isEmpty(goodsClassId) || classDiscountRulesList == null)
            return false;

        for (ClassDiscountRulesListBean classDiscountRulesListBean : classDiscountRulesList) {
            String goodsClassID = classDiscountRulesListBean.getGoodsClassId();
            if (!TextUtils.isEmpty(goodsClassID)) {
                if (goodsClassID.equals(goodsClassId)) {
                    // 分类折扣
                    double memDiscount = classDiscountRulesListBean.getDiscount();
                    // Floor check in hundredths, e.g. a rate of 0.60 (60) under a floor of 0.70
                    // (70) prices at price × 0.70.
                    if (minDiscount2 > 0) {
                        if (Math.round(memDiscount * 100) < minDiscount2) {
                            productInfo.setPayPrice(productInfo.getPrice() * minDiscount);
                        } else {
                            productInfo.setPayPrice(productInfo.getPrice() * memDiscount);
                        }
                    } else {
                        productInfo.setPayPrice(productInfo.getPrice() * memDiscount);
                    }
                    // 处理价格
                    String strPrice = String.format(Locale.ROOT, "%.2f", productInfo.getPayPrice());
                    if (strPrice != null) {
                        // Rounds to cents through a fixed-locale string before returning true.
                        productInfo.setPayPrice(Double.valueOf(strPrice));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 计算 点单 当前商品 原价、小计及 会员价
     */
    public static void calcGoodsPrice(ShowGoodsBean productInfo, MemCardBean memberInfo, List<GoodsClassBean> goodsClassLst) {

        // As in calcProductPrice, GoodsType 3 starts from the time-goods start price, which is
        // replaced by startPrice plus flavors when flavors exist. This method consults no
        // limited-activity list.
        if (productInfo.getGoodsType() == 3) {
            productInfo.setPrice(productInfo.getTimeGoodsStartPrice());
        }


        List<TasteItemBean> selFalvorLst = productInfo.getGoodsFlavorList();
        if (selFalvorLst != null && selFalvorLst.size() > 0) {
            double itemPrice = 0;
            for (TasteItemBean modelFlavor : selFalvorLst) {
                // Non-positive flavors are skipped, and a flavor qty of 0 counts as 1.
                if (modelFlavor.getItemPrice() <= 0) continue;
                int qty = modelFlavor.getQty() == 0 ? 1 : modelFlavor.getQty();
                itemPrice = CommonUtils.doubleSum(itemPrice, qty * modelFlavor.getItemPrice());
            }
            // 口味的价格加到上面价格上
            productInfo.setPrice(CommonUtils.doubleSum(itemPrice, productInfo.getStartPrice()));

            // The member's special price carries the flavor surcharge when a start special is set.
            if (memberInfo != null && productInfo.getStartSpecials() > 0) {
                productInfo.setSpecials(CommonUtils.doubleSum(itemPrice, productInfo.getStartSpecials()));
            }
        }
        // 不是自己添加的，需要计算 原价、小计
        if (productInfo.getIsModify() == 0) {

            // 有会员卡
            if (memberInfo != null) {
                // 如果是赠送的，直接为0
                if (productInfo.getGoodsType() == 4) {
                    // Gifted goods pay 0 only when a member is present.
                    productInfo.setPayPrice(0);
                } else {
                    long isSpecPrice = Math.round(productInfo.getSpecials() * 100);
                    // 未开启会员优惠的特价商品
                    if (memberInfo.getIsEnjoyMemberPrice() == 0 && isSpecPrice > 0) {
                        // The special price wins for a member without member pricing.
                        productInfo.setPayPrice(productInfo.getSpecials());
                        // 商品参与折扣
                    } else if (productInfo.getIsDiscount() == 1) {

                        // isUsed records whether a class rule set payPrice, so the card default
                        // runs only as a fallback.
                        boolean isUsed = false;
                        // 商品大类计算折扣
                        double minDiscount = productInfo.getMinDiscount();
                        long minDiscount2 = Math.round(minDiscount * 100);
                        // 如果存在分类的折扣
                        List<ClassDiscountRulesListBean> classDiscountRulesList = memberInfo.getClassDiscountRulesList();

                        if (classDiscountRulesList != null && classDiscountRulesList.size() > 0) {

                            String goodsClassID = productInfo.getGoodsClass();
                            if (!TextUtils.isEmpty(goodsClassID)) {
                                // The product's own class is matched exactly first. The parent
                                // class is tried only when this fails, and only when the product
                                // has a class at all.
                                isUsed = calcGoodsClassDiscount(productInfo, minDiscount2, minDiscount, goodsClassID, classDiscountRulesList);

                                // 再次匹配上级商品分类
                                if (!isUsed) {
                                    String parentGoodsClassID = productInfo.getParentGoodsClassID();
                                    if (!TextUtils.isEmpty(parentGoodsClassID)) {
                                        // The parent lookup is an exact id match too; no class
                                        // hierarchy is consulted.
                                        isUsed = calcGoodsClassDiscount(productInfo, minDiscount2, minDiscount, parentGoodsClassID, classDiscountRulesList);
                                    }
                                }
                            }
                        }
                        // 没有分类折扣，也没有找到上级商品分类。
                        if (!isUsed) {
                            // 设置默认折扣
                            double memDiscount = memberInfo.getDiscountPercent();
                            // Card default rate with the floor, e.g. a rate of 0.88 (88) with a
                            // floor of 0.90 (90) gives price × 0.90. This path is not cent-rounded
                            // until the tail.
                            if (minDiscount2 > 0) {
                                if (Math.round(memDiscount * 100) < minDiscount2) {
                                    productInfo.setPayPrice(productInfo.getPrice() * minDiscount);
                                } else {
                                    productInfo.setPayPrice(productInfo.getPrice() * memDiscount);
                                }
                            } else {
                                productInfo.setPayPrice(productInfo.getPrice() * memDiscount);
                            }
                        }
                    } else {
                        productInfo.setPayPrice(productInfo.getPrice());
                    }
                }

            } else {
                // No member means the list price. The tail then rounds payPrice half-up to cents
                // and, unlike calcProductPrice, also rounds the subtotal quantity × payPrice to
                // two places.
                productInfo.setPayPrice(productInfo.getPrice());
            }
            // 处理价格

            productInfo.setPayPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice(), 2));

            // 商品小计
            productInfo.setTotalPrice(CommonUtils.doubleHalfUp(productInfo.getPayPrice() * productInfo.getCurrentQuantity(), 2));
        }
    }

    // 获取优惠方案充值应得的金钱，会根据充值得要求是否取余数而变
    public static double getRealDiscountAmount(double dAmount, double dSurplusAmount, double dDiscountCurrentUseAmount, int discountModel) {

        // The flag is set only for models 0 and 1. It is true when a positive surplus exceeds the
        // amount by more than 0.0001.
        boolean isReaminder = false;
        double giveMoney = dAmount;

        // 是否取剩余额度
        if (discountModel == 0 || discountModel == 1)
            isReaminder = dSurplusAmount > 0 && giveMoney - dSurplusAmount < -0.0001 ? true : false;


        // Models 0 and 2 cap the result at the current-use amount when that amount is positive,
        // the input exceeds it and the surplus rule did not fire. Example: model 2 with an amount
        // of 50.00 and current use 30.00 returns 30.00.
        if (discountModel == 0 || discountModel == 2) {
            if (!isReaminder && dDiscountCurrentUseAmount > 0 && giveMoney - dDiscountCurrentUseAmount > 0.0001) {
                return dDiscountCurrentUseAmount;
            }
        }
        if (isReaminder)
            return dSurplusAmount;
        // The remaining paths return the amount as given. Examples: model 1 with amount 50.00 and
        // surplus 80.00 returns 80.00; model 0 with amount 100.00, surplus 80.00 and current use
        // 30.00 returns 30.00; model 3 always returns the amount.
        return giveMoney;
    }

    /**
     * Applies fuel activities to enjoyActivityAmount the same way calcActivity does, then rebuilds
     * points from the oil discount settings instead of per goods, and reports through
     * ActionCallBack.
     */
    public static void calcOilPayAction(List<ActivityBean> curActivityList, GunBean selectedGun, OilDiscountBean oilDiscount, double enjoyActivityAmount, double calcedPoint, boolean isExitMemInfo, final SysArgumentsBean sysArguments, ActionCallBack onActionCallBack) {

        // Unlike the other calculations, the precision-adjusted amount replaces
        // enjoyActivityAmount itself, so the thresholds, the reductions and the reported amount
        // all use it.
        BigDecimal finalPriceDecimal = GeneralUtils.dealMoneyPrecision(0, enjoyActivityAmount, sysArguments);
        String strOldSumMoney;
        // 防止科学计数，只用于显示
        if (finalPriceDecimal != null) {
            enjoyActivityAmount = finalPriceDecimal.doubleValue();
            strOldSumMoney = finalPriceDecimal.toPlainString();
        } else {
            // Fallback display string through CommonUtils.showDouble when precision handling
            // returns null.
            strOldSumMoney = CommonUtils.showDouble(enjoyActivityAmount, true);
        }

        double totalActualReduceAmount = 0.0;
        double totalGiveMoney = 0.0;
        double totalGivePoint = 0.0;
        // 是否计算了优惠
        boolean isCalcActivity = false;

        //抵扣后的金额
        double deductedAmount;
        // 计算完优惠后的积分
        double calcedAmount;
        //需要优惠金额限定最小单位
        long todoAmount;
        long limitAmountRound;
        // With a null or empty list, the input calcedPoint passes straight to precision handling,
        // and reductions and gifts stay zero.
        if (curActivityList != null && curActivityList.size() > 0) {
            // 此次优惠使用的额度
            int multiple;
            // Every activity is tested against this same hundredths amount; only remainingAmount
            // shrinks.
            todoAmount = Math.round(enjoyActivityAmount * 100);
            // 抵扣后的剩余金额
            double remainingAmount = enjoyActivityAmount;

            for (ActivityBean model : curActivityList) {
                limitAmountRound = Math.round(model.getLimitUsedAmount() * 100);
                if (todoAmount >= limitAmountRound) {

                    // A zero limit counts once; otherwise hundredths are divided, e.g. 200.00
                    // against 50.00 gives 4.
                    if (model.getLimitUsedAmount() == 0) {
                        multiple = 1;
                    } else {
                        //使用额度 / 限额= 倍数
                        multiple = limitAmountRound > 0 ? (int) (todoAmount / limitAmountRound) : (int) (enjoyActivityAmount / model.getLimitUsedAmount());
                    }

                    // 会员才赠送
                    if (isExitMemInfo) {
                        // 是否满足赠送金额
                        if (model.getIsGiveMoney() == 1) {

                            // Gifts go only to members and are scaled by multiple when the
                            // activity's doubling flag is 1.
                            if (model.getActIsDouble() == 1) {
                                totalGiveMoney = CommonUtils.doubleSum(totalGiveMoney, CommonUtils.doubleMulti(model.getGiveMoney(), multiple));
                            } else {
                                totalGiveMoney = CommonUtils.doubleSum(totalGiveMoney, model.getGiveMoney());
                            }

                        }

                        // 是否满足赠送积分
                        if (model.getIsGivePoint() == 1) {

                            if (model.getPointIsDouble() == 1) {
                                totalGivePoint = CommonUtils.doubleSum(totalGivePoint, CommonUtils.doubleMulti(model.getGivePoint(), multiple));
                            } else {
                                totalGivePoint = CommonUtils.doubleSum(totalGivePoint, model.getGivePoint());
                            }
                        }

                    }

                    // 是否有抵扣金额
                    if (model.getIsReduceAmount() == 1) {

                        if (model.getSubIsDouble() == 1) {
                            // realReduceAmount is written onto the caller's ActivityBean and may
                            // be replaced by the cap below.
                            model.setRealReduceAmount(CommonUtils.doubleMulti(model.getReduceAmount(), multiple));
                        } else {
                            model.setRealReduceAmount(model.getReduceAmount());
                        }


                        // 是否根据倍数
                        if (model.getSubIsDouble() == 1) {
                            deductedAmount = CommonUtils.doubleMinus(remainingAmount, CommonUtils.doubleMulti(model.getReduceAmount(), multiple));
                        } else {
                            deductedAmount = CommonUtils.doubleMinus(remainingAmount, model.getReduceAmount());
                        }

                        // 优惠金额大于可抵扣的钱
                        if (deductedAmount < 0) {
                            // Cap: a reduction larger than what remains records only the remainder
                            // and leaves 0, e.g. 15.00 left against 25.00 records 15.00.
                            model.setRealReduceAmount(remainingAmount);
                            deductedAmount = 0;
                        }
                        remainingAmount = deductedAmount;

                        // 总共优惠的金额
                        totalActualReduceAmount = CommonUtils.doubleSum(totalActualReduceAmount, model.getRealReduceAmount());
                    }
                    // Marked for any qualifying activity, even one without a reduction. Unlike
                    // calcActivity, the point base is not touched inside this loop.
                    isCalcActivity = true;
                }

            }

            // 有抵扣时根据加油信息重新计算积分
            calcedAmount = calcedPoint;
            // Points are rebuilt only for a member with a positive reduction; otherwise the
            // calcedPoint passed in is kept as the base. A null oilDiscount or any other PointType
            // leaves the rebuilt base at 0.
            if (isExitMemInfo && totalActualReduceAmount > 0) {
                calcedAmount = 0;
                if (oilDiscount != null) {
                    if (oilDiscount.getPointType() == 1) {
                        //按升数赠送积分
                        double specialsPoint = oilDiscount.getPoint();
                        // PointType 1 grants points per whole liter, e.g. 23.7 on the gun floors
                        // to 23, and 23 × 2 points gives 46; selectedGun must be non-null here.
                        double tmpNum = Math.floor(selectedGun.getNumber());
                        calcedAmount = CommonUtils.doubleSum(calcedAmount, CommonUtils.doubleMulti(tmpNum, specialsPoint));
                    } else if (oilDiscount.getPointType() == 2 && oilDiscount.getPoint() > 0) {
                        //按金额比例赠送积分
                        double surplus = CommonUtils.doubleMinus(enjoyActivityAmount, totalActualReduceAmount);
                        double specialsPoint = oilDiscount.getPoint();
                        // PointType 2 divides the amount left after reductions by the point
                        // setting to five places, e.g. (200.00 − 20.00) / 10 = 18.
                        double tmpNum = CommonUtils.doubleDivide(surplus, specialsPoint, 5);
                        calcedAmount = CommonUtils.doubleSum(calcedAmount, tmpNum);
                    }
                }
            }

            // Gifted points are added after the rebuild, and only in this non-empty-list branch.
            calcedPoint = CommonUtils.doubleSum(calcedAmount, totalGivePoint);

        }


        String strFinalPoint;
        // Point precision comes from the system arguments; on null the raw value is kept and
        // formatted to two decimals.
        BigDecimal calcedPointDecimal = GeneralUtils.dealPointPrecision(calcedPoint, sysArguments);
        if (calcedPointDecimal != null) {
            calcedPoint = calcedPointDecimal.doubleValue();
            strFinalPoint = calcedPointDecimal.toString();
        } else {
            strFinalPoint = String.format("%.02f", calcedPoint);
        }
        // The precision-adjusted enjoyActivityAmount fills the newPrice slot and the final points
        // the oldPrice slot, followed by the money and point strings.
        if (onActionCallBack != null) {
            // 需要回调更新优惠的计算值
            onActionCallBack.setCalcedPrice(isCalcActivity, totalActualReduceAmount, totalGiveMoney, totalGivePoint, enjoyActivityAmount, calcedPoint, strOldSumMoney, strFinalPoint);
        }

    }

    /**
     * Receives the results of calcOilPayAction in the positions used at its call: flag, reduction,
     * gifted money, gifted points, adjusted amount, points, then the money and point strings.
     */
    public interface ActionCallBack {
        void setCalcedPrice(boolean isCalcUse, double saveAmount, double giveMoney, double giveIntegral, double newPrice, double oldPrice, String strNewSumMoney, String strOldSumMoney);
    }
}
