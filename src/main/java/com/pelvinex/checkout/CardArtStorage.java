package com.pelvinex.checkout;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import text.cipher.grid.PlayfairTable;

/**
 * Stores card art
 */
final class CardArtStorage {

    private static int branchCounter;
    private static int branchState = 1;

    static Drawable loadCardArt(Context context) //loading from the storage.
    {
        try {
            File file = new File(new ContextWrapper(context.getApplicationContext()).getDir(decode( 6, (byte) 32, "").intern(), 0).getAbsolutePath(), decode( 12, (byte) 57, "").intern());
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        } catch (FileNotFoundException notFound)  //no stored art, use the default.
        {
            return context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);
        }
        int next = branchState + 109;
        branchCounter = next % 128;
        Drawable drawable;
        if (next % 2 != 0)
        {
            drawable = context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);

            int trap = 95/0;
        }
        else
        {
            drawable = context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);
        }
        return drawable;

    }


    private static char[] decodeTable = {};
    private static char tableKey = '\u0004';

    // Decodes an obfuscated string by substituting character pairs through the decode table
    private static String decode(int length, byte shift, String text) {
        char[] chars = text != null ? text.toCharArray() : null;

        char[] table = decodeTable;
        char key = tableKey;
        if (chars.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - shift);
        }
        if (length > 1) {
            int next = branchCounter + 29;
            branchState = next % 128;
            int parity = next % 2;
            for (int i = 0; i < length; i += 2) {
                int step = branchCounter + 25;
                branchState = step % 128;
                char first;
                char second;
                if (step % 2 != 0) {
                    first = chars[i];
                    second = chars[i + 1];
                    if (first == second) {
                        result[i] = (char) (first - shift);
                        result[i + 1] = (char) (second - shift);
                        continue;
                    }
                } else {
                    first = chars[i];
                    second = chars[i - 1];
                    if (first == second) {
                        result[i] = (char) (first - shift);
                        result[i + 1] = (char) (second - shift);
                        continue;
                    }
                }
                int firstRow = PlayfairTable.rowOf(first, key);
                int firstColumn = PlayfairTable.columnOf(first, key);
                int secondRow = PlayfairTable.rowOf(second, key);
                int secondColumn = PlayfairTable.columnOf(second, key);

                if (firstColumn == secondColumn) {
                    int sameColumn = branchCounter + 45;
                    branchState = sameColumn % 128;
                    int sameColumnParity = sameColumn % 2;
                    int shiftedFirstRow = PlayfairTable.nextIndex(firstRow, key);
                    int shiftedSecondRow = PlayfairTable.nextIndex(secondRow, key);
                    int firstCell = PlayfairTable.cellAt(shiftedFirstRow, firstColumn, key);
                    int secondCell = PlayfairTable.cellAt(shiftedSecondRow, secondColumn, key);
                    result[i] = table[firstCell];
                    result[i + 1] = table[secondCell];
                } else if (firstRow == secondRow) {
                    int sameRow = branchState + 91;
                    branchCounter = sameRow % 128;
                    int sameRowParity = sameRow % 2;
                    int shiftedFirstColumn = PlayfairTable.nextIndex(firstColumn, key);
                    int shiftedSecondColumn = PlayfairTable.nextIndex(secondColumn, key);
                    int firstCell = PlayfairTable.cellAt(firstRow, shiftedFirstColumn, key);
                    int secondCell = PlayfairTable.cellAt(secondRow, shiftedSecondColumn, key);
                    result[i] = table[firstCell];
                    result[i + 1] = table[secondCell];
                } else {
                    int firstCell = PlayfairTable.cellAt(firstRow, secondColumn, key);
                    int secondCell = PlayfairTable.cellAt(secondRow, firstColumn, key);
                    result[i] = table[firstCell];
                    result[i + 1] = table[secondCell];
                }
            }
        }

        return new String(result);
    }

    static void saveCardArt(Context context, Bitmap bitmap) {

        //file in the app-private directory returned by getDir.
        File file = new File(new ContextWrapper(context.getApplicationContext()).getDir(decode( 6, (byte) 32, "").intern(), 0), decode( 12, (byte) 57, "").intern());
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file); //overwrites every time
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream))
            {
                int next = branchState + 123;
                branchCounter = next % 128;
                int parity = next % 2;
                VisaCheckoutSdk.notifyCustomButtonUpdated();
            }
        }
        catch (Exception e1)  //error handling
        {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    return;
                }
            }
            int next = branchState + 33;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 42 / 0;
            }
            return ;
        }
        catch (Throwable th) //error handling
        {
            if (fileOutputStream != null) {

                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                }
            }
            throw th;
        }
        try {
            fileOutputStream.close();
        } catch (IOException closeError) {
        }
    }

    static void clearCardArt(Context context) //deleting the existing art.
    {
        if (new File(new ContextWrapper(context.getApplicationContext()).getDir(decode( 6, (byte) 32, "").intern(), 0), decode( 12, (byte) 57, "").intern()).delete()) {
            int next = branchState + 109;
            branchCounter = next % 128;
            int parity = next % 2;
            VisaCheckoutSdk.notifyCustomButtonUpdated();
        }

        int last = branchState + 123;
        branchCounter = last % 128;
        if (last % 2 != 0) {
            throw null;
        }

    }
}
