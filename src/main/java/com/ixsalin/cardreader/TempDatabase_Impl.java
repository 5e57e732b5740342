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

/**
 * Same two tables as HistoryDatabase_Impl. It passes 1 to the delegate instead of 0 and does not
 * override getDao.
 */
public final class TempDatabase_Impl extends TempDatabase {
    @Override
    public final n_2 d() {
        return new n_2(this, new HashMap(0), new HashMap(0), "card_table", "tran_table");
    }

    @Override
    public final a_2 e(e_2 configuration) {
        d_2 openHelper = new d_2(configuration, new OpenHelperDelegate(this, 1));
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
        // CardDao is registered with an empty list, although this class offers no accessor for it.
        map.put(CardDao.class, Collections.EMPTY_LIST);
        return map;
    }
}
