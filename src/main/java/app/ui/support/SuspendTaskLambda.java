/*
 * Suspend lambda of two arguments covering twelve jobs picked by kind. Kinds 0 to 6 and 9 write
 * fixed values into view-model LiveData, 7 calls a native increment-and-get counter, and 8 runs a
 * locked call sequence on an h2.d_2. Kind 10 clears a Coil request and 11 blurs a bitmap. create
 * clones the lambda for a completion and keeps only receiver and kind; invoke casts its first
 * argument by kind and runs the clone at once. No branch suspends: kinds 7, 8 and 11 hand back
 * invokeSuspend's result, and the rest return Unit.
 */
package app.ui.support;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.jalrafen.history.HistoryViewModel;
import app.update.UpdateTabsViewModel;
import app.search.SearchViewModel;
import app.update.UpdateViewModel;
import app.renranix.RenraNixViewModel;
import app.renranix.detail.RenraNixDetailViewModel;

import coil.request.ViewTargetRequestManager;

import e0.V_2;
import e0.c0_2;

import gardarix.GardaRixViewModel;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;

import newworks.NewWorksViewModel;

import okio.Okio;

public final class SuspendTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Values 0 to 10 name their own branches; any other value takes the default blur branch, which
    * create rewrites as 11.
    */
   public final int kind;
   /**
    * Typed Object because the kinds mix view models, a Bitmap and other receivers; each branch
    * casts it, so a mismatched receiver throws ClassCastException.
    */
   public final Object receiver;

   public SuspendTaskLambda(Object receiver, Continuation completion, int kind) {
      // Arity 2 matches Function2; the first argument of invoke does not reach invokeSuspend.
      super(2, completion);
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch(this.kind) {
         case 0:
            return new SuspendTaskLambda((UpdateTabsViewModel)this.receiver, completion, 0);
         case 1:
            return new SuspendTaskLambda((UpdateViewModel)this.receiver, completion, 1);
         case 2:
            return new SuspendTaskLambda((RenraNixViewModel)this.receiver, completion, 2);
         case 3:
            return new SuspendTaskLambda((RenraNixDetailViewModel)this.receiver, completion, 3);
         case 4:
            return new SuspendTaskLambda((NewWorksViewModel)this.receiver, completion, 4);
         case 5:
            return new SuspendTaskLambda((HistoryViewModel)this.receiver, completion, 5);
         case 6:
            return new SuspendTaskLambda((GardaRixViewModel)this.receiver, completion, 6);
         case 7:
            return new SuspendTaskLambda((V_2)this.receiver, completion, 7);
         case 8:
            return new SuspendTaskLambda((h2.d_2)this.receiver, completion, 8);
         case 9:
            return new SuspendTaskLambda((SearchViewModel)this.receiver, completion, 9);
         case 10:
            return new SuspendTaskLambda((ViewTargetRequestManager)this.receiver, completion, 10);
         default:
            return new SuspendTaskLambda((Bitmap)this.receiver, completion, 11);
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The first argument is cast to Exception, Unit or CoroutineScope according to kind, so a
      // value of another type throws ClassCastException before anything runs.
      switch(this.kind) {
         case 0: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Exception)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 1: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Exception)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 2: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Exception)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 3: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Exception)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 4: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Exception)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 5: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Unit)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 6: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Exception)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 7:
            // Kind 7 must return the clone's result, because that result carries the incremented
            // counter.
            return ((SuspendTaskLambda)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((SuspendTaskLambda)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 9: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((Unit)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 10: {
            SuspendTaskLambda lambda = (SuspendTaskLambda)this.create((CoroutineScope)value, (Continuation)completion);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         default:
            // The blur kind returns the new Bitmap, so its result is passed through rather than
            // replaced by Unit.
            return ((SuspendTaskLambda)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.kind) {
         case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // As in every branch, a failed Result is rethrown before any write; the LiveData
            // writes in these branches need the main thread.
            ResultKt.throwOnFailure(result);
            ((UpdateTabsViewModel)this.receiver).getTabs().setValue(null);
            return Unit.INSTANCE;
         }
         case 1: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((MutableLiveData)((UpdateViewModel)this.receiver).getState()).setValue(null);
            return Unit.INSTANCE;
         }
         case 2: {
            // The getter's result is cast to MutableLiveData, so the object returned must be
            // mutable at runtime.
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((MutableLiveData)((RenraNixViewModel)this.receiver).getData()).setValue(null);
            return Unit.INSTANCE;
         }
         case 3: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((RenraNixDetailViewModel)this.receiver).getDetail().setValue(null);
            return Unit.INSTANCE;
         }
         case 4: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((NewWorksViewModel)this.receiver).getMutableWorks().setValue(null);
            return Unit.INSTANCE;
         }
         case 5: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Kind 5 differs from its sibling kinds: it writes Boolean.TRUE into getReadHistory
            // rather than a null or empty value.
            ResultKt.throwOnFailure(result);
            ((HistoryViewModel)this.receiver).getReadHistory().setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         }
         case 6: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((GardaRixViewModel)this.receiver).getMutableData().setValue(CollectionsKt.emptyList());
            return Unit.INSTANCE;
         }
         case 7: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Reads the value behind the receiver's field i and passes its field a to the static
            // native call; the returned count is boxed as a fresh Integer.
            c0_2 counter = (c0_2)((V_2)this.receiver).i.getValue();
            int counterValue = c0_2.b.nativeIncrementAndGetCounterValue(counter.a);
            return new Integer(counterValue);
         }
         case 8: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            h2.d_2 cache = (h2.d_2)this.receiver;
            // Holds the receiver's monitor for the whole sequence, so it cannot interleave with
            // other code synchronized on the same object; returning inside the block releases the
            // monitor.
            synchronized(cache) {
               // Nothing is done unless w is true and x is false.
               if (!cache.w || cache.x) {
                  return Unit.INSTANCE;
               }

               try {
                  // A failure of f0 is only recorded in y; the threshold step below still runs.
                  cache.f0();
               } catch (IOException ignored) {
                  cache.y = true;
               }

               try {
                  // Threshold on t: a value of 1999 skips h0, while 2000 or more calls it.
                  if (cache.t >= 2000) {
                     cache.h0();
                  }
               } catch (IOException ignored) {
                  // On failure z is set and u is replaced with a buffered blackhole sink.
                  cache.z = true;
                  cache.u = Okio.buffer(Okio.blackhole());
               }
            }

            return Unit.INSTANCE;
         }
         case 9: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Kind 9 writes an empty list to getComics, not null.
            ResultKt.throwOnFailure(result);
            ((SearchViewModel)this.receiver).getComics().setValue(CollectionsKt.emptyList());
            return Unit.INSTANCE;
         }
         case 10: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ViewTargetRequestManager holder = (ViewTargetRequestManager)this.receiver;
            // The lifecycle observers are removed after cancelling the job, and d is cleared even
            // when it was already null, so repeated calls are harmless. setRequest(null) is Coil's
            // public form of both: it disposes the current request and clears it.
            holder.setRequest(null);
            return Unit.INSTANCE;
         }
         default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            Bitmap source = (Bitmap)this.receiver;
            // stack blur with radius 25 on a half-size copy
            Bitmap scaled = Bitmap.createScaledBitmap(source, MathKt.roundToInt((float)source.getWidth() * 0.5F), MathKt.roundToInt((float)source.getHeight() * 0.5F), false);
            // Each side is halved with roundToInt, so ties round up: 101×50 becomes 51×25. Filter
            // false samples the nearest pixels.
            Bitmap.Config config = scaled.getConfig();
            // A null config falls back to ARGB_8888, and the mutable copy is needed because
            // setPixels writes into it at the end.
            Bitmap blurred = scaled.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);
            int width = blurred.getWidth();
            int height = blurred.getHeight();
            // All later indexing is row-major over the scaled size: index = y * width + x.
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            int widthMax = width - 1;
            int heightMax = height - 1;
            // These arrays hold the horizontally blurred channels between the two passes.
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // Sized to the longer side because the horizontal pass caches per-column limits here
            // and the vertical pass reuses the array for per-row offsets.
            int[] limits = new int[width < height ? height : width];
            // divides a weighted channel sum by 676 (26 * 26)
            int[] divide = new int[173056];
            // The table size is 256 * 676, and the largest weighted sum, 255 * 676 = 172380, stays
            // below it, so lookups stay in range. Example: a flat channel of 200 sums to 135200
            // and maps back to 200.
            for (int i = 0; i < 173056; i++) {
               divide[i] = i / 676;
            }

            // Ring of the 51 samples in the window (radius 25 on each side plus the centre), with
            // one RGB triple each.
            int[][] stack = new int[51][];
            for (int i = 0; i < 51; i++) {
               stack[i] = new int[3];
            }

            int index = 0;
            int rowStart = 0;
            // Horizontal pass: for each row, seed the window, then slide it across the row.
            for (int y = 0; y < height; y++) {
               int greenSum = 0;
               int blueSum = 0;
               int redOutSum = 0;
               int greenOutSum = 0;
               int blueOutSum = 0;
               int redInSum = 0;
               int greenInSum = 0;
               int blueInSum = 0;
               int redSum = 0;
               // Seeds the window centred on column 0; columns left of 0 or past widthMax are
               // clamped, so edge pixels repeat.
               for (int offset = -25; offset <= 25; offset++) {
                  int column;
                  if (offset < 0) {
                     column = 0;
                  } else {
                     column = offset;
                  }

                  if (widthMax <= column) {
                     column = widthMax;
                  }

                  int pixel = pixels[column + index];
                  int[] entry = stack[offset + 25];
                  entry[0] = (pixel & 0xff0000) >> 16;
                  entry[1] = (pixel & 0xff00) >> 8;
                  entry[2] = pixel & 0xff;
                  // Weights rise from 1 at offset ±25 to 26 at 0 and total 26 + 2 * (1 + ... + 25)
                  // = 676, which the divide table undoes.
                  int weight = 26 - Math.abs(offset);
                  int red = entry[0];
                  redSum = red * weight + redSum;
                  int green = entry[1];
                  greenSum = green * weight + greenSum;
                  int blue = entry[2];
                  blueSum = weight * blue + blueSum;
                  // In-sums hold the samples right of the centre; out-sums hold the centre and the
                  // samples left of it.
                  if (offset > 0) {
                     redInSum += red;
                     greenInSum += green;
                     blueInSum += blue;
                  } else {
                     redOutSum += red;
                     greenOutSum += green;
                     blueOutSum += blue;
                  }
               }

               // stackPointer marks the centre slot; the slot 26 ahead, modulo 51, holds the
               // oldest sample, which leaves the window next.
               int stackPointer = 25;
               for (int x = 0; x < width; x++) {
                  // Only RGB is stored; alpha stays in pixels and the vertical pass preserves it.
                  reds[index] = divide[redSum];
                  greens[index] = divide[greenSum];
                  blues[index] = divide[blueSum];
                  // One step of the slide: subtract the out-sum from the weighted sum, remove the
                  // oldest sample from the out-sum, store the incoming sample in its slot and add
                  // the in-sum.
                  int nextRed = redSum - redOutSum;
                  int nextGreen = greenSum - greenOutSum;
                  int nextBlue = blueSum - blueOutSum;
                  int[] entry = stack[(stackPointer + 26) % 51];
                  int nextRedOut = redOutSum - entry[0];
                  int nextGreenOut = greenOutSum - entry[1];
                  int nextBlueOut = blueOutSum - entry[2];
                  // The incoming column is the same for every row, so it is computed on row 0 and
                  // reused: x + 26 capped at widthMax. For example, width 10 gives 9 for every x.
                  if (y == 0) {
                     int limit = x + 26;
                     if (limit > widthMax) {
                        limit = widthMax;
                     }

                     limits[x] = limit;
                  }

                  int pixel = pixels[rowStart + limits[x]];
                  int red = entry[0] = (pixel & 0xff0000) >> 16;
                  int green = entry[1] = (pixel & 0xff00) >> 8;
                  int blue = entry[2] = pixel & 0xff;
                  int newRedIn = redInSum + red;
                  int newGreenIn = greenInSum + green;
                  int newBlueIn = blueInSum + blue;
                  redSum = nextRed + newRedIn;
                  greenSum = nextGreen + newGreenIn;
                  blueSum = nextBlue + newBlueIn;
                  // After advancing, the new centre sample moves from the in-side of the window to
                  // the out-side.
                  stackPointer = (stackPointer + 1) % 51;
                  int[] outgoing = stack[stackPointer % 51];
                  int outRed = outgoing[0];
                  redOutSum = nextRedOut + outRed;
                  int outGreen = outgoing[1];
                  greenOutSum = nextGreenOut + outGreen;
                  int outBlue = outgoing[2];
                  blueOutSum = nextBlueOut + outBlue;
                  redInSum = newRedIn - outRed;
                  greenInSum = newGreenIn - outGreen;
                  blueInSum = newBlueIn - outBlue;
                  index++;
               }

               rowStart += width;
            }

            // Vertical pass: the same sliding window runs down each column, reading the horizontal
            // results.
            for (int x = 0; x < width; x++) {
               int rowOffset = -25 * width;
               int redSum = 0;
               int greenSum = 0;
               int blueSum = 0;
               int redOutSum = 0;
               int greenOutSum = 0;
               int blueOutSum = 0;
               int redInSum = 0;
               int greenInSum = 0;
               int blueInSum = 0;
               for (int offset = -25; offset <= 25; offset++) {
                  // Negative rows clamp to row 0, and rowOffset stops advancing once offset
                  // reaches heightMax, so the last row repeats. With height 1, every sample comes
                  // from row 0.
                  int position = (rowOffset > 0 ? rowOffset : 0) + x;
                  int[] entry = stack[offset + 25];
                  entry[0] = reds[position];
                  entry[1] = greens[position];
                  entry[2] = blues[position];
                  int weight = 26 - Math.abs(offset);
                  redSum = reds[position] * weight + redSum;
                  greenSum = greens[position] * weight + greenSum;
                  blueSum = blues[position] * weight + blueSum;
                  if (offset > 0) {
                     redInSum += entry[0];
                     greenInSum += entry[1];
                     blueInSum += entry[2];
                  } else {
                     redOutSum += entry[0];
                     greenOutSum += entry[1];
                     blueOutSum += entry[2];
                  }

                  if (offset < heightMax) {
                     rowOffset += width;
                  }
               }

               int stackPointer = 25;
               int position = x;
               for (int y = 0; y < height; y++) {
                  // Keeps the alpha byte of the pixel and replaces only the RGB bytes with the
                  // averaged values.
                  pixels[position] = pixels[position] & ~0xffffff | divide[redSum] << 16 | divide[greenSum] << 8 | divide[blueSum];
                  int nextRed = redSum - redOutSum;
                  int nextGreen = greenSum - greenOutSum;
                  int nextBlue = blueSum - blueOutSum;
                  int[] entry = stack[(stackPointer + 26) % 51];
                  int nextRedOut = redOutSum - entry[0];
                  int nextGreenOut = greenOutSum - entry[1];
                  int nextBlueOut = blueOutSum - entry[2];
                  // The row offset of the incoming sample is cached on column 0 as limit * width
                  // and reused for every column.
                  if (x == 0) {
                     int limit = y + 26;
                     if (limit > heightMax) {
                        limit = heightMax;
                     }

                     limits[y] = limit * width;
                  }

                  int sampleIndex = x + limits[y];
                  int red = entry[0] = reds[sampleIndex];
                  int green = entry[1] = greens[sampleIndex];
                  int blue = entry[2] = blues[sampleIndex];
                  int newRedIn = redInSum + red;
                  int newGreenIn = greenInSum + green;
                  int newBlueIn = blueInSum + blue;
                  redSum = nextRed + newRedIn;
                  greenSum = nextGreen + newGreenIn;
                  blueSum = nextBlue + newBlueIn;
                  stackPointer++;
                  stackPointer %= 51;
                  int[] outgoing = stack[stackPointer];
                  int outRed = outgoing[0];
                  redOutSum = nextRedOut + outRed;
                  int outGreen = outgoing[1];
                  greenOutSum = nextGreenOut + outGreen;
                  int outBlue = outgoing[2];
                  blueOutSum = nextBlueOut + outBlue;
                  redInSum = newRedIn - outRed;
                  greenInSum = newGreenIn - outGreen;
                  blueInSum = newBlueIn - outBlue;
                  // Steps one row down the same column.
                  position += width;
               }
            }

            // The blurred pixels fill the mutable copy, the half-size intermediate is recycled,
            // and the source bitmap is left untouched. The caller receives the new bitmap.
            blurred.setPixels(pixels, 0, width, 0, 0, width, height);
            scaled.recycle();
            return blurred;
         }
      }
   }
}
