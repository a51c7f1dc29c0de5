/*
 * Exercises add, lookup, existence check and delete on the card and IC stores. Before every test
 * the same two users, u1 Ann and u2 Bob, each get a card and an IC number, and the tests run in
 * name order, a to d. Deletes are awaited rather than checked at once. Each test prints what it
 * found, so a failing run shows the store's state.
 */
package com.pelbemex.bottle.mvp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbemex.bottle.mvp.db.model.CardNumberOpt;
import com.pelbemex.bottle.mvp.db.model.IcNumberOpt;
import com.pelbemex.bottle.mvp.model.entity.CardNumber;
import com.pelbemex.bottle.mvp.model.entity.ICNumber;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The local card store (database Wdf, opened by the app's start) through CardNumberOpt and IcNumberOpt. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardStoreTest {

    @Before
    public void addTwoUsersCards() {
        CardNumberOpt.addCardNumber("Ann", "u1", "1001");
        CardNumberOpt.addCardNumber("Bob", "u2", "1002");
        IcNumberOpt.addIcCardNumber("Ann", "u1", "A1");
        IcNumberOpt.addIcCardNumber("Bob", "u2", "B2");
    }

    /**
     * Lookup by number returns the owner's record, or null for a number never added.
     */
    @Test
    public void a_addThenLookUpOwner() {
        System.out.println("added card 1001 and IC A1 for u1 Ann, card 1002 and IC B2 for u2 Bob");
        CardNumber card = CardNumberOpt.selectOneCardNumber("1002");
        ICNumber ic = IcNumberOpt.selectOneInfo("A1");
        // Prints known and unknown numbers alike; only the asserts below decide the result.
        for (String number : new String[]{"1001", "1002", "9999"}) {
            CardNumber c = CardNumberOpt.selectOneCardNumber(number);
            System.out.println("owner of card " + number + ": " + (c == null ? "absent" : c.userId + " " + c.customerName));
        }
        for (String number : new String[]{"A1", "B2", "Z9"}) {
            ICNumber i = IcNumberOpt.selectOneInfo(number);
            System.out.println("owner of IC " + number + ": " + (i == null ? "absent" : i.userId + " " + i.customerName));
        }
        assertEquals("u2", card.userId);
        assertEquals("Bob", card.customerName);
        assertEquals("u1", ic.userId);
        assertEquals("Ann", ic.customerName);
        assertNull(CardNumberOpt.selectOneCardNumber("9999"));
        assertNull(IcNumberOpt.selectOneInfo("Z9"));
    }

    /**
     * selectOne only answers whether a number is stored and returns no record.
     */
    @Test
    public void b_exists() {
        System.out.println("card 9999 known: " + CardNumberOpt.selectOne("9999") + ", owner: "
            + CardNumberOpt.selectOneCardNumber("9999") + "; IC Z9 known: " + IcNumberOpt.selectOne("Z9"));
        assertTrue(CardNumberOpt.selectOne("1001"));
        assertTrue(IcNumberOpt.selectOne("B2"));
        assertFalse(CardNumberOpt.selectOne("9999"));
        assertFalse(IcNumberOpt.selectOne("Z9"));
    }

    @Test
    public void c_deleteByUser() {
        // delete with a user id removes only that user's rows, so u2's card 1002 and IC B2 must
        // survive.
        CardNumberOpt.delete("u1");
        IcNumberOpt.delete("u1");
        // the deletes run on DBFlow's transaction queue
        await(() -> !CardNumberOpt.selectOne("1001") && !IcNumberOpt.selectOne("A1"));
        System.out.println("after delete(u1): card 1001 " + CardNumberOpt.selectOne("1001") + ", card 1002 "
            + CardNumberOpt.selectOne("1002") + ", IC A1 " + IcNumberOpt.selectOne("A1") + ", IC B2 " + IcNumberOpt.selectOne("B2"));
        assertFalse(CardNumberOpt.selectOne("1001"));
        assertFalse(IcNumberOpt.selectOne("A1"));
        assertTrue(CardNumberOpt.selectOne("1002"));
        assertTrue(IcNumberOpt.selectOne("B2"));
    }

    @Test
    public void d_deleteAll() {
        // With no argument, delete clears each table, so u2's numbers go too.
        CardNumberOpt.delete();
        IcNumberOpt.delete();
        // Waits on u2's numbers, which only the full delete removes.
        await(() -> !CardNumberOpt.selectOne("1002") && !IcNumberOpt.selectOne("B2"));
        System.out.println("after delete(): card 1001 " + CardNumberOpt.selectOne("1001") + ", card 1002 "
            + CardNumberOpt.selectOne("1002") + ", IC A1 " + IcNumberOpt.selectOne("A1") + ", IC B2 " + IcNumberOpt.selectOne("B2"));
        assertFalse(CardNumberOpt.selectOne("1001"));
        assertFalse(IcNumberOpt.selectOne("A1"));
    }

    /**
     * Polls up to 500 times at 10 ms and returns either way. Callers assert afterwards, so a
     * timeout shows up as a failed assert. An interrupt becomes an AssertionError.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
