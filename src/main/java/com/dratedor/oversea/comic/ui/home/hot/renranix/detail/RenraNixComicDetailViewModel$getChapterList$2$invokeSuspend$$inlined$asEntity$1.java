/*
 * Gson TypeToken subclass whose generic superclass keeps List<? extends RenraNixDetailChapter> at
 * runtime, so JSON can be parsed into that list type.
 */
package com.dratedor.oversea.comic.ui.home.hot.renranix.detail;

import com.google.gson.reflect.TypeToken;
import com.dratedor.oversea.comic.model.RenraNixDetailChapter;

import java.util.List;

public final class RenraNixComicDetailViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1
        extends TypeToken<List<? extends RenraNixDetailChapter>> {
}
