/*
 * Gson TypeToken subclass keeping List<? extends Chapter> at runtime, so a JSON array can be
 * parsed into that list type.
 */
package com.dratedor.oversea.comic.ui.home.newworks;

import com.google.gson.reflect.TypeToken;
import com.dratedor.oversea.comic.model.Chapter;

import java.util.List;

public final class NewWorksChapterViewModel$getNewWorkUpdateChapterList$2$invokeSuspend$$inlined$asEntity$1
        extends TypeToken<List<? extends Chapter>> {
}
