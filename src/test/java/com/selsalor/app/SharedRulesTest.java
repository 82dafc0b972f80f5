/*
 * Robolectric-backed JUnit checks that fix the shared point-of-sale rules by example: exact double
 * arithmetic, rounding and display in CommonUtils, money and point precision modes, time-string
 * parsing, expiry by day, several InputFilter implementations, 24-digit order codes, member
 * discounts, the stock limit on a scanned item, recharge gifts and coupon choice. Each test calls
 * the helpers directly and compares them with literal expected values. The private helpers at the
 * bottom build beans through setters or by parsing small JSON literals with Gson. type() simulates
 * appending text to a field. The coupon test depends on login() writing a LoginBean into the
 * CacheManager singleton before each getMatchedActivity call, so the order of those calls matters.
 */
package com.selsalor.app;

import android.text.InputFilter;
import android.text.SpannedString;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.EditTextInputContentConfig;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.InputFilterMinMax;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.modulebase.utils.CashierInputFilter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shared rules the jobs rest on: money arithmetic, rounding and formatting, date parsing, the amount
 * input filters, order codes and the member discount / coupon / recharge-gift calculations.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    /**
     * One shared Gson; the JSON literals it parses use unquoted keys and single-quoted strings,
     * which Gson's default fromJson(String) reads leniently.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void moneyArithmeticIsExactAndDivisionByZeroGivesZero() {
        // A delta of 0 demands exact equality: plain double addition gives 0.30000000000000004
        // here, so the helper must return exactly the double 0.3.
        assertEquals(0.3, CommonUtils.doubleSum(0.1, 0.2), 0);
        assertEquals(0.1, CommonUtils.doubleMinus(1.0, 0.9), 0);
        assertEquals(3.3, CommonUtils.doubleMulti(1.1, 3), 0);
        // The three-argument form takes a scale: 19.99 × 3 = 59.97 at two places.
        assertEquals(59.97, CommonUtils.doubleMulti(19.99, 3, 2), 0);
        // 1.005 + 2.0 = 3.005 is expected as "3.01", so the string sum rounds half up at the given
        // scale.
        assertEquals("3.01", CommonUtils.doubleSumStr(1.005, 2.0, 2));
        assertEquals("2.5", CommonUtils.doubleMinusStr(5, 2.5));
        // 2 ÷ 3 = 0.666…: doubleDivide rounds it up to 0.67, while doubleDivideSub cuts it to
        // 0.66.
        assertEquals(0.67, CommonUtils.doubleDivide(2, 3, 2), 0);
        assertEquals(0.66, CommonUtils.doubleDivideSub(2, 3, 2), 0);
        // A zero divisor yields 0, or "0" from the string form, rather than an exception or
        // infinity.
        assertEquals(0, CommonUtils.doubleDivide(1, 0, 2), 0);
        assertEquals("0", CommonUtils.doubleDivideStr(1, 0, 2));
        // 2.345 becomes 2.35 both as a double and through round's string form.
        assertEquals(2.35, CommonUtils.doubleHalfUp(2.345, 2), 0);
        assertEquals("2.35", CommonUtils.round(2.345, 2));
        // A negative scale must be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.round(1, -1));
        // getDoubleValue trims surrounding spaces and maps unparsable text and null to 0.
        assertEquals(12.5, CommonUtils.getDoubleValue(" 12.5 "), 0);
        assertEquals(0, CommonUtils.getDoubleValue("abc"), 0);
        assertEquals(0, CommonUtils.getDoubleValue(null), 0);
    }

    @Test
    public void moneyIsShownWithoutNeedlessZeros() {
        // deletePoopZero drops trailing zeros and a dangling point, and a bare leading point gets
        // a 0 in front, so ".50" reads "0.5".
        assertEquals("12.5", CommonUtils.deletePoopZero("12.50"));
        assertEquals("12", CommonUtils.deletePoopZero("12.00"));
        assertEquals("0.5", CommonUtils.deletePoopZero(".50"));
        assertEquals("100", CommonUtils.deletePoopZero("100"));
        assertEquals("12.5", CommonUtils.showDouble(12.5, true));
        // With false, showDouble keeps four places rounded half up: 1.23456 → 1.2346.
        assertEquals("1.2346", CommonUtils.showDouble(1.23456, false));
        assertEquals("0", CommonUtils.showDouble(0, true));
        assertEquals("12", CommonUtils.formatAmount(12.0));
        assertEquals("3.14", CommonUtils.formatAmount(3.14159));
        // formatNumber cuts rather than rounds: half up, 12.3456 would be 12.35, but 12.34 is
        // expected. Empty text reads as 0.
        assertEquals("12", CommonUtils.formatNumber("12.00"));
        assertEquals("12.34", CommonUtils.formatNumber("12.3456"));
        assertEquals("0", CommonUtils.formatNumber(""));
        // convertNumberToString drops a whole-number ".0" and keeps other decimals, three of them
        // in 1.234.
        assertEquals("2.5", CommonUtils.convertNumberToString(2.5));
        assertEquals("3", CommonUtils.convertNumberToString(3.0));
        assertEquals("1.25", CommonUtils.convertNumberToString(1.25));
        assertEquals("1.234", CommonUtils.convertNumberToString(1.234));
        // With a scale, trailing zeros are still dropped: 2.50 at two places is "2.5", and 10 at
        // scale 0 stays "10".
        assertEquals("2.5", CommonUtils.convertNumberToString(2.50, 2));
        assertEquals("3", CommonUtils.convertNumberToString(3.0, 2));
        assertEquals("10", CommonUtils.convertNumberToString(10, 0));
    }

    @Test
    public void moneyAndPointPrecisionFollowTheCompanySetting() {
        // As asserted, mode 0 rounds half up to two places, 1 rounds half up to a whole number
        // (2.5 → 3), 2 cuts to a whole number (2.99 → 2), 3 rounds half up to one place and 4 to
        // three places (1.23456 → 1.235). BigDecimal equality includes scale, so empty text must
        // give exactly 0.00.
        assertEquals(new BigDecimal("2.35"), CommonUtils.CheckPrecision(0, "2.345"));
        assertEquals(new BigDecimal("3"), CommonUtils.CheckPrecision(1, "2.5"));
        assertEquals(new BigDecimal("2"), CommonUtils.CheckPrecision(2, "2.99"));
        assertEquals(new BigDecimal("2.4"), CommonUtils.CheckPrecision(3, "2.35"));
        assertEquals(new BigDecimal("1.235"), CommonUtils.CheckPrecision(4, "1.23456"));
        assertEquals(new BigDecimal("0.00"), CommonUtils.CheckPrecision(0, ""));

        // With no settings bean, -1 gives null, while 0 rounds to two places: 69.735 → 69.74.
        assertNull(GeneralUtils.dealMoneyPrecision(-1, 69.73, null));
        assertEquals(new BigDecimal("69.74"), GeneralUtils.dealMoneyPrecision(0, 69.735, null));
        // Given a bean, its money precision decides: unlike CheckPrecision's mode 1, modes 1 and 2
        // here both cut 12.99 to 12, and mode 3 cuts 69.79 to 69.7, even with -1 as the first
        // argument.
        assertEquals(new BigDecimal("12"), GeneralUtils.dealMoneyPrecision(0, 12.99, sys(1, 0)));
        assertEquals(new BigDecimal("12"), GeneralUtils.dealMoneyPrecision(0, 12.99, sys(2, 0)));
        assertEquals(new BigDecimal("69.7"), GeneralUtils.dealMoneyPrecision(-1, 69.79, sys(3, 0)));
        // dealPointPrecision needs the bean (null gives null) and reads its point precision: 0
        // cuts 1.239 to 1.23, 1 takes 2.5 up to 3, and 2 cuts 3.9 to 3.
        assertNull(GeneralUtils.dealPointPrecision(1.5, null));
        assertEquals(new BigDecimal("1.23"), GeneralUtils.dealPointPrecision(1.239, sys(0, 0)));
        assertEquals(new BigDecimal("3"), GeneralUtils.dealPointPrecision(2.5, sys(0, 1)));
        assertEquals(new BigDecimal("3"), GeneralUtils.dealPointPrecision(3.9, sys(0, 2)));
    }

    @Test
    public void serverTimesAreParsedAndShifted() {
        // Input is fourteen-digit yyyyMMddHHmmss text; the three parsers give full, date-only and
        // minute precision, and unparsable text gives an empty string.
        assertEquals("2024-03-05 14:30:00", CommonUtils.parseDate("20240305143000"));
        assertEquals("2024-03-05", CommonUtils.parseDateNotHHmmss("20240305143000"));
        assertEquals("2024-03-05 14:30", CommonUtils.parseDatess("20240305143000"));
        assertEquals("", CommonUtils.parseDate("bad"));
        // Adding 15 minutes near midnight on a year's last day rolls day, month and year over.
        // addTimeString adds 1 h 30 min here and lands on a leap day. The minute form returns null
        // for bad input, not an empty string.
        assertEquals("20250101000500", CommonUtils.addMinutesToTimeString("20241231235000", 15));
        assertEquals("20240229003000", CommonUtils.addTimeString("20240228230000", 1, 30));
        assertNull(CommonUtils.addMinutesToTimeString("bad", 1));
        // The weekday comes back as a Chinese label, for the same day that getDayofWeek expects
        // below to be a Tuesday.
        assertEquals("周二", CommonUtils.getWeekDayDesc("2024-03-05"));
        assertEquals("", CommonUtils.getWeekDayDesc("bad"));
        // compareTimeStrings measures against the current time: a far-future string is positive
        // and a past one negative.
        assertTrue(CommonUtils.compareTimeStrings("29991231000000") > 0);
        assertTrue(CommonUtils.compareTimeStrings("20000101000000") < 0);

        // TimeUtil reads dates as longs of 8 digits and date-times as longs of 14 digits;
        // getTimeByLong3 keeps only hours and minutes.
        assertEquals("2024-03-05", TimeUtil.getTime(20240305L));
        assertEquals("2024-03-05 14:30:00", TimeUtil.getTimeByLong(20240305143000L));
        assertEquals("14:30", TimeUtil.getTimeByLong3(20240305143000L));
        assertEquals("2024年03月05日", TimeUtil.getYearByLong(20240305L));
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        // The gap across a leap February, from the 28th to the 1st of March, counts 2 days.
        assertEquals(2, TimeUtil.getDateGapCount(null, null, "2024-02-28", "2024-03-01", ymd));
        // A positive count goes back and a negative one goes forward; both land on the leap day.
        assertEquals("2024-02-29", TimeUtil.getPastDate(1, "2024-03-01", ymd));
        assertEquals("2024-02-29", TimeUtil.getPastDate(-1, "2024-02-28", ymd));
        assertEquals(Calendar.TUESDAY, TimeUtil.getDayofWeek("2024-03-05", ymd));
        // A zero year is left out of the birthday, and a zero month gives an empty string.
        assertEquals("03-05", TimeUtil.getMemBirthday(0, 3, 5));
        assertEquals("1990-03-05", TimeUtil.getMemBirthday(1990, 3, 5));
        assertEquals("", TimeUtil.getMemBirthday(1990, 0, 5));

        // With false, a long is formatted as a date; with true, date-time text is reformatted. An
        // impossible month 13 and bad text both give null.
        assertEquals("2024-03-05", DateUtils.getDate(false, 20240305143000L));
        assertEquals("2024-03-05 14:30:00", DateUtils.getDate(true, "2024-03-05 14:30:00"));
        assertNull(DateUtils.getDate(false, 20241301L));
        assertNull(DateUtils.getDate(true, "abc"));
        assertEquals("2024/03/05", DateUtils.getDate("20240305", "yyyyMMdd", "yyyy/MM/dd"));
        // isEndBefore is true when its second date is earlier than its first.
        assertTrue(DateUtils.isEndBefore("2024-03-05", "2024-03-01"));
        assertFalse(DateUtils.isEndBefore("2024-03-01", "2024-03-05"));
    }

    @Test
    public void expiryIsJudgedByDay() {
        // today is computed at run time, so the checks against it hold on any day the test runs.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // "0" and empty text count as not expired, today is still valid, so expiry is judged by
        // whole day, and unparsable text counts as expired.
        assertFalse(CommonUtils.checkExpired("0"));
        assertFalse(CommonUtils.checkExpired(""));
        assertFalse(CommonUtils.checkExpired(today));
        assertFalse(CommonUtils.checkExpired("29991231"));
        assertTrue(CommonUtils.checkExpired("20000101"));
        assertTrue(CommonUtils.checkExpired("bad"));
        // dateCompare returns -1, 0 or 1 for a past day, today and a future day.
        assertEquals(-1, DateUtils.dateCompare(20000101L));
        assertEquals(0, DateUtils.dateCompare(Long.parseLong(today)));
        assertEquals(1, DateUtils.dateCompare(29991231L));
    }

    @Test
    public void editInputFilterLimitsValueLengthAndDecimals() {
        // As built here, the text may reach 100 but not 999, a point after 100 is refused, and a
        // third decimal is refused.
        EditInputFilter money = new EditInputFilter(100, 0, 3, 2);
        assertEquals("100", type(money, "10", "0"));
        assertEquals("100", type(money, "100", "."));
        assertEquals("99", type(money, "99", "9"));
        assertEquals("12.34", type(money, "12.3", "4"));
        assertEquals("12.34", type(money, "12.34", "5"));
        // An empty source, as in a deletion, returns null, which for an InputFilter keeps the
        // change as typed.
        assertNull(money.filter("", 0, 0, new SpannedString("12"), 1, 2));

        // This one refuses a fifth digit.
        EditInputFilter total = new EditInputFilter(0, 4, 0, 0);
        assertEquals("1234", type(total, "123", "4"));
        assertEquals("1234", type(total, "1234", "5"));

        // Here a fourth integer digit is refused, but a point after three digits passes.
        EditInputFilter integer = new EditInputFilter(0, 0, 3, 0);
        assertEquals("123", type(integer, "123", "4"));
        assertEquals("123.", type(integer, "123", "."));
        // These insert at the start: before "12.5", a 9 makes three integer digits and passes;
        // before "123.5", it would make four and comes back empty, so the insertion is dropped.
        assertEquals("9", integer.filter("9", 0, 1, new SpannedString("12.5"), 0, 0).toString());
        assertEquals("", integer.filter("9", 0, 1, new SpannedString("123.5"), 0, 0).toString());
    }

    @Test
    public void amountFiltersKeepOneDotAndTheirDecimals() {
        // A point typed into an empty field comes back as "0."; 101, a third decimal and a letter
        // are refused.
        InputFilterMinMax range = new InputFilterMinMax(2, 0, 100);
        assertEquals("0.", range.filter(".", 0, 1, new SpannedString(""), 0, 0).toString());
        assertEquals("50", type(range, "5", "0"));
        assertEquals("10", type(range, "10", "1"));
        assertEquals("1.25", type(range, "1.25", "3"));
        assertEquals("", type(range, "", "a"));
        // Inner insertions are judged on the resulting text: "2" before "1.25" gives 21.25 and is
        // accepted (null), while "0" after the first digit of "10.5" gives 100.5, above 100, and
        // is dropped.
        assertNull(range.filter("2", 0, 1, new SpannedString("1.25"), 0, 0));
        assertEquals("", range.filter("0", 0, 1, new SpannedString("10.5"), 1, 1).toString());

        // With 2, a third decimal, a leading point, a digit after a lone 0, a letter and a ninth 9
        // are refused, but "0." passes. With 0, even the point is refused.
        CashierInputFilter cashier = new CashierInputFilter(2);
        assertEquals("12.34", type(cashier, "12.3", "4"));
        assertEquals("12.34", type(cashier, "12.34", "5"));
        assertEquals("", type(cashier, "", "."));
        assertEquals("0", type(cashier, "0", "5"));
        assertEquals("0.", type(cashier, "0", "."));
        assertEquals("1", type(cashier, "1", "a"));
        assertEquals("99999999", type(cashier, "99999999", "9"));
        assertEquals("12", type(new CashierInputFilter(0), "12", "."));
        // The same-named filter from the other package, built without arguments, also stops at two
        // decimals.
        assertEquals("1.23", type(new com.lanrobex.app.common.util.CashierInputFilter(), "1.23", "4"));

        // A third decimal, a leading point, a letter and a second point are refused; setDigits
        // returns the filter, so it chains, and 1 allows a single decimal.
        MoneyValueFilter money = new MoneyValueFilter();
        assertEquals("12.34", type(money, "12.3", "4"));
        assertEquals("12.34", type(money, "12.34", "5"));
        assertEquals("", type(money, "", "."));
        assertEquals("12", type(money, "12", "a"));
        assertEquals("1.2", type(money, "1.2", "."));
        assertEquals("1.2", type(new MoneyValueFilter().setDigits(1), "1.2", "3"));

        // The recharge amount field: a point typed before "5" makes it 0.5.
        EditText recharge = new EditText(RuntimeEnvironment.getApplication());
        // A real EditText applies the filter through Editable.insert, so this checks an insertion
        // at position 0, which type() cannot do since it only appends.
        recharge.setFilters(new InputFilter[]{new EditTextInputContentConfig(6, 2).getInputFilter()});
        recharge.setText("5");
        recharge.getText().insert(0, ".");
        assertEquals("0.5", recharge.getText().toString());
    }

    @Test
    public void orderCodesAreTimeAmountTailAndRandom() {
        // The time is read before and after the call, so a minute boundary crossed in between
        // cannot fail the prefix check.
        String before = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        String order = OrderCodeFactory.getOrderCode(1234);
        String after = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        assertTrue(order, order.matches("\\d{24}"));
        assertTrue(order, order.startsWith(before) || order.startsWith(after));
        // Offsets 17 to 19 carry the amount's last three digits: 1234 → 234, and -5 loses its sign
        // and is padded to 005.
        assertEquals("234", order.substring(17, 20));
        assertEquals("005", OrderCodeFactory.getConsumeOrder(-5).substring(17, 20));
        // For getRequestId, that slice differs between two calls with the same argument.
        String first = OrderCodeFactory.getRequestId(7);
        String second = OrderCodeFactory.getRequestId(7);
        assertTrue(second.matches("\\d{24}"));
        assertNotEquals(first.substring(17, 20), second.substring(17, 20));
    }

    @Test
    public void memberDiscountUsesClassRuleCardRateAndProductFloor() {
        // The card has a 0.8 card rate and one class rule of 0.5 for drinks; food has no rule.
        MemCardBean member = GSON.fromJson("{IsEnjoyMemberPrice:0,DiscountPercent:0.8,"
                + "ClassDiscountRulesList:[{GoodsClassId:'drinks',Discount:0.5}]}", MemCardBean.class);
        // Food takes the card rate, 100 × 0.8 = 80; a product floor of 0.85 lifts that to 85;
        // drinks take their class rule, 100 × 0.5 = 50.
        assertEquals(80, CalcProductPrice.calcFlavorPrice(100, goods(0, 1, 0, "food"), member, null), 0);
        assertEquals(85, CalcProductPrice.calcFlavorPrice(100, goods(0, 1, 0.85, "food"), member, null), 0);
        assertEquals(50, CalcProductPrice.calcFlavorPrice(100, goods(0, 1, 0, "drinks"), member, null), 0);
        // 10.99 × 0.8 = 8.792, expected as 8.79 at two places.
        assertEquals(8.79, CalcProductPrice.calcFlavorPrice(10.99, goods(0, 1, 0, "food"), member, null), 0);
        // Not discountable, or a special price without member pricing: the price stays.
        assertEquals(100, CalcProductPrice.calcFlavorPrice(100, goods(0, 0, 0, "food"), member, null), 0);
        assertEquals(100, CalcProductPrice.calcFlavorPrice(100, goods(60, 1, 0, "food"), member, null), 0);
        // Without a member card the price is returned unchanged.
        assertEquals(100, CalcProductPrice.calcFlavorPrice(100, goods(0, 1, 0, "food"), null, null), 0);
        // A cart line of 3 × 10 in a class with a rule: its subtotal follows the member price.
        ShowGoodsBean line = goods(0, 1, 0, "drinks");
        line.setPrice(10);
        line.setCurrentQuantity(3);
        // The result is not taken from the call; it is read back from the bean through
        // getTotalPrice: 3 × (10 × 0.5) = 15.
        CalcProductPrice.calcProductPrice(line, member, null);
        assertEquals(15, line.getTotalPrice(), 0.001);
    }

    @Test
    public void scannedGoodsStopAtStock() {
        ShowGoodsBean inCart = new ShowGoodsBean();
        inCart.setGoodsType(1);
        inCart.setGoodsID("g1");
        inCart.setStockNum(5);
        inCart.setCurrentQuantity(5);
        // An ArrayList, not the fixed-size Arrays.asList view, so the update may add or remove
        // lines without throwing.
        List<ShowGoodsBean> cart = new java.util.ArrayList<>(Arrays.asList(inCart));
        // The copy shares goods id g1 with the cart line, whose 5 units already use up the stock
        // of 5.
        ShowGoodsBean scanned = inCart.cloneSelf(inCart);
        scanned.setCurrentQuantity(1);
        NewNakeApplication.updateHttpSelectedGoods(scanned, cart, null, true, null, true);
        assertEquals(5, cart.get(0).getCurrentQuantity(), 0);
    }

    @Test
    public void rechargeGiftIsCappedOrTakesTheRemainderByModel() {
        // With a second argument of 0, models 0 and 2 give 30 and model 1 gives 50.
        assertEquals(30, CalcProductPrice.getRealDiscountAmount(50, 0, 30, 0), 0);
        assertEquals(30, CalcProductPrice.getRealDiscountAmount(50, 0, 30, 2), 0);
        assertEquals(50, CalcProductPrice.getRealDiscountAmount(50, 0, 30, 1), 0);
        // With 10, 20 and 5, models 0 and 1 give 20, model 2 gives 5 and model 3 gives 10.
        assertEquals(20, CalcProductPrice.getRealDiscountAmount(10, 20, 5, 0), 0);
        assertEquals(20, CalcProductPrice.getRealDiscountAmount(10, 20, 5, 1), 0);
        assertEquals(5, CalcProductPrice.getRealDiscountAmount(10, 20, 5, 2), 0);
        assertEquals(10, CalcProductPrice.getRealDiscountAmount(10, 20, 5, 3), 0);
    }

    @Test
    public void couponChoiceTakesTheClosestLimitAndFollowsTheBirthdayRule() {
        ActivityBean low = coupon(1, 50, 1, 100);
        ActivityBean close = coupon(1, 90, 1, 100);
        ActivityBean tooHigh = coupon(1, 150, 1, 100);
        ActivityBean meal = coupon(1, 80, 4, 100);
        List<ActivityBean> all = Arrays.asList(low, close, tooHigh, meal);

        login(0);
        // At 10 no limit is reached, and the result is null rather than an empty list.
        assertNull(CalcProductPrice.getMatchedActivity(10, all, true));
        // At 100, limits 50 and 90 qualify and 150 does not; 90 is closest, and the ValidType 4
        // coupon is left out under rule 0.
        assertEquals(Arrays.asList(close), CalcProductPrice.getMatchedActivity(100, all, true));
        login(1);
        // Rule 1 returns only the ValidType 4 coupon; rule 3 returns it ahead of the best ordinary
        // one.
        assertEquals(Arrays.asList(meal), CalcProductPrice.getMatchedActivity(100, all, true));
        login(3);
        assertEquals(Arrays.asList(meal, close), CalcProductPrice.getMatchedActivity(100, all, true));
        // Equal limits: the newer coupon wins.
        ActivityBean newer = coupon(1, 90, 1, 200);
        // The rule must be set again, since the state stored by login(3) is still in the cache.
        login(0);
        assertEquals(Arrays.asList(newer), CalcProductPrice.getMatchedActivity(100, Arrays.asList(close, newer), true));
    }

    /** Types src at the end of dest as an EditText does: the text that results. */
    private static String type(InputFilter filter, String dest, String src) {
        // The whole of src is offered at dest's end; a null result means src is kept unchanged,
        // otherwise the returned text replaces it, and an empty one drops it.
        CharSequence out = filter.filter(src, 0, src.length(), new SpannedString(dest), dest.length(), dest.length());
        return dest + (out == null ? src : out);
    }

    private static SysArgumentsBean sys(int moneyPrecision, int pointPrecision) {
        // The first argument goes to money precision and the second to point precision, so sys(3,
        // 0) is money mode 3.
        SysArgumentsBean arguments = new SysArgumentsBean();
        arguments.setMoneyPrecision(moneyPrecision);
        arguments.setPointPrecision(pointPrecision);
        return arguments;
    }

    private static ShowGoodsBean goods(double specials, int isDiscount, double minDiscount, String goodsClass) {
        // Arguments in order: specials, discount flag, minimum discount, goods class; goods(60, 1,
        // 0, "food") is a discountable food item with specials 60.
        ShowGoodsBean goods = new ShowGoodsBean();
        goods.setSpecials(specials);
        goods.setIsDiscount(isDiscount);
        goods.setMinDiscount(minDiscount);
        goods.setGoodsClass(goodsClass);
        return goods;
    }

    private static ActivityBean coupon(int actType, double limit, int validType, long createTime) {
        // The JSON is concatenated, so a double limit prints as, e.g., 90.0, which Gson reads back
        // as a number.
        return GSON.fromJson("{ActType:" + actType + ",LimitUsedAmount:" + limit + ",ValidType:" + validType
                + ",CreateTime:" + createTime + "}", ActivityBean.class);
    }

    /** The login state the login screen stores, with the company's birthday coupon rule. */
    private static void login(int birthdayActivityRule) {
        // Each call initialises the CacheManager singleton with the Robolectric application before
        // storing the bean under a fixed key, so the helper does not depend on which test runs
        // first.
        LoginBean login = GSON.fromJson("{SysArguments:{BirthdayActivityRule:" + birthdayActivityRule + "}}", LoginBean.class);
        CacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        CacheManager.getInstance().insertLoginData("v8frontcashclientlogin", login);
    }

    private static void assertThrows(Class<? extends Throwable> type, Runnable action) {
        try {
            // Passes only if the action throws the given type; another throwable fails with its
            // own text.
            action.run();
        } catch (Throwable thrown) {
            assertTrue(thrown.toString(), type.isInstance(thrown));
            return;
        }
        // Reached only when the action returned normally.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
