package com.garsafen.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Description : 数据类型的转换类
 * <p>
 */
public class DataTypeConvertUtils {

    /**
     * 将数字舍入保留两位小数
     *
     * @param doubleNum The impacted num is double type.
     * @return The returned num is BigDecimal type.
     */
    public static BigDecimal roundToTwoDecimals(Double doubleNum) {
        BigDecimal bigDecimal = BigDecimal.valueOf(doubleNum);
        return bigDecimal.setScale(2, RoundingMode.HALF_EVEN);//银行家舍入：四舍六入五成双
    }


    /**
     * 将数字舍入返回为整数
     *
     * @param doubleNum The impacted num is double type.
     * @return The returned num is BigDecimal type.
     */
    public static BigDecimal roundToInteger(Double doubleNum) {
        BigDecimal bigDecimal = BigDecimal.valueOf(doubleNum);
        return bigDecimal.setScale(0, RoundingMode.HALF_EVEN);//银行家舍入：四舍六入五成双
    }

}
