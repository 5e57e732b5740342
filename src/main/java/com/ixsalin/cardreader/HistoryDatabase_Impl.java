package com.ixsalin.cardreader;

import D.d_2;

import app.cardreader.CardDao;
import app.cardreader.OpenHelperDelegate;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s0.e_2;
import s0.n_2;

import v0.a_2;

import w0.g;

public final class HistoryDatabase_Impl extends HistoryDatabase {
    public volatile CardDao dao;

    @Override
    public final n_2 d() {
        // Registers card_table and tran_table, with both maps empty.
        return new n_2(this, new HashMap(0), new HashMap(0), "card_table", "tran_table");
    }

    @Override
    public final a_2 e(e_2 configuration) {
        // Passes 0 to the delegate; TempDatabase_Impl passes 1 over the same tables.
        d_2 openHelper = new d_2(configuration, new OpenHelperDelegate(this, 0));
        Context context = configuration.a;
        return new g(context, configuration.b, openHelper);
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap map = new HashMap();
        // CardDao is registered with an empty list.
        map.put(CardDao.class, Collections.EMPTY_LIST);
        return map;
    }

    @Override
    public final CardDao getDao() {
        // The volatile read skips the lock once the DAO exists. The second check inside the lock
        // stops two racing threads from each creating one.
        if (this.dao != null) {
            return this.dao;
        }
        CardDao result;
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new CardDao(this);
            }
            result = this.dao;
        }
        return result;
    }
}
