package com.dalveren.sdk.modules.app.price;

/**
 * 价格格式化接口
 */
public interface PriceFormatter {
    /**
     * 价格格式化
     * @param price 价格
     * @return 格式化后的字符串
     */
    String format(long price);

    /**
     * 按货币格式化价格
     * @param price 价格
     * @param currency 货币，例如BRL
     * @return 格式化后的字符串
     */
    String formatWithCurrency(long price, String currency);

    /**
     * 有浮点值的货币格式化
     * @param price 价格
     * @param currency 货币，例如BRL
     * @return 格式化后的字符串
     */
    String formatDecimal(double price, String currency);
}
