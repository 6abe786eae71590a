package com.kongzue.paywhere.adapter.model;

import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.adapter.model.entity.OrderDetail;
import com.kongzue.paywhere.adapter.model.entity.ReceiptInfo;
import com.kongzue.paywhere.adapter.model.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the order, channel, shop and receipt lists. The single instance is
 * created lazily on the first getInstance call.
 */
public class PaymentCache {
    private static PaymentCache instance;

    /**
     * Returns the shared instance, creating it on first use. The class lock is taken only while
     * the instance is still null.
     */
    public static PaymentCache getInstance() {
        if (instance == null) {
            synchronized (PaymentCache.class) {
                if (instance == null) {
                    instance = new PaymentCache();
                }
            }
        }
        return instance;
    }

    private PaymentCache() {
    }

    /**
     * Each list stays null until its first add or a setter call, so every getter can return null.
     */
    private List<OrderDetail> details;
    private List<ChannelInfo> channels;
    private List<ShopInfo> shops;
    private List<ReceiptInfo> receipts;

    /**
     * Creates the list on first use and appends. Duplicates are kept in call order.
     */
    public void addDetail(OrderDetail orderDetail) {
        if (details == null) {
            details = new ArrayList<>();
        }
        details.add(orderDetail);
    }

    public void addChannel(ChannelInfo channelInfo) {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        channels.add(channelInfo);
    }

    public void addShop(ShopInfo shopInfo) {
        if (shops == null) {
            shops = new ArrayList<>();
        }
        shops.add(shopInfo);
    }

    public void addReceipt(ReceiptInfo receiptInfo) {
        if (receipts == null) {
            receipts = new ArrayList<>();
        }
        receipts.add(receiptInfo);
    }

    public List<OrderDetail> getDetails() {
        return details;
    }

    /**
     * Replaces the whole list, null included. Later adds append to the list passed here, or start
     * a new one if it was null.
     */
    public void setDetails(List<OrderDetail> details) {
        this.details = details;
    }

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    public List<ShopInfo> getShops() {
        return shops;
    }

    public void setShops(List<ShopInfo> shops) {
        this.shops = shops;
    }

    public List<ReceiptInfo> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<ReceiptInfo> receipts) {
        this.receipts = receipts;
    }
}
