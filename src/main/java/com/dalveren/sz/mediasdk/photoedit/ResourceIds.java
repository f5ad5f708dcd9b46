/*
 * Holds integer resource identifiers as compile-time constants, split into three nested holder
 * classes by resource kind: view ids, dimensions and drawables. No method or mutable state lives
 * here; callers read a field and pass its int to an Android API that resolves it, such as a view
 * lookup, a dimension query or a drawable load. Each field's value is the same number that follows
 * its prefix in its name. The androidx annotation on each field lets lint check that a value of
 * one kind is not passed where another kind is expected. Because every field is a static final int
 * with a literal initializer, its value is inlined into each class that reads it.
 */
package com.dalveren.sz.mediasdk.photoedit;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Resource identifiers, grouped by resource type.
 */
public final class ResourceIds {
  /**
   * View identifiers, used with lookups such as View.findViewById. Every value here lies between
   * 2131427350 and 2131427799, a span that no dimen or drawable value in this file reaches, so a
   * number outside it added to this class would most likely be filed under the wrong kind.
   */
  public static final class id {
    @IdRes
    public static final int id2131427736=2131427736;
    /**
     * This value is exactly one more than the field above (2131427736 and 2131427737), but nothing
     * here promises that order, so code must name each field rather than compute one id from
     * another by adding or subtracting.
     */
    @IdRes
    public static final int id2131427737=2131427737;
    /**
     * View.findViewById returns null when no view in the searched hierarchy carries this id, so a
     * caller using this constant has to handle that case before dereferencing the result.
     */
    @IdRes
    public static final int id2131427799=2131427799;
    /**
     * Field order within a class carries no meaning: this is the smallest value in the id class
     * yet it is declared fourth, so reordering or sorting the fields changes nothing at run time.
     */
    @IdRes
    public static final int id2131427350=2131427350;
    /**
     * Because this is a compile-time constant, it can serve as a case label in a switch over a
     * clicked view's getId(), which a computed or non-final field could not.
     */
    @IdRes
    public static final int id2131427391=2131427391;
  }
  /**
   * Dimension resources, read through Resources methods such as getDimension,
   * getDimensionPixelSize or getDimensionPixelOffset. Every value in this class lies between
   * 2131165185 and 2131165667.
   */
  public static final class dimen {
    /**
     * If the running app has no resource with this number, Resources lookups throw
     * Resources.NotFoundException rather than returning zero, so a stale value surfaces as an
     * exception on the first read, not as a silently wrong size.
     */
    @DimenRes
    public static final int dimen2131165594=2131165594;
    /**
     * The name carries the value itself: dimen2131165595 holds 2131165595. If the number ever
     * changes, the name and the initializer must change together, and every reader of the old name
     * must be updated with them.
     */
    @DimenRes
    public static final int dimen2131165595=2131165595;
    @DimenRes
    public static final int dimen2131165532=2131165532;
    @DimenRes
    public static final int dimen2131165415=2131165415;
    @DimenRes
    public static final int dimen2131165533=2131165533;
    @DimenRes
    public static final int dimen2131165416=2131165416;
    @DimenRes
    public static final int dimen2131165534=2131165534;
    @DimenRes
    public static final int dimen2131165535=2131165535;
    @DimenRes
    public static final int dimen2131165331=2131165331;
    /**
     * getDimension converts density-independent units to pixels as a float. For example, a
     * dimension of 8dp read on a screen with density 2.0 yields 16.0; the same read on a density
     * 1.5 screen yields 12.0.
     */
    @DimenRes
    public static final int dimen2131165248=2131165248;
    @DimenRes
    public static final int dimen2131165656=2131165656;
    @DimenRes
    public static final int dimen2131165657=2131165657;
    @DimenRes
    public static final int dimen2131165658=2131165658;
    @DimenRes
    public static final int dimen2131165417=2131165417;
    @DimenRes
    public static final int dimen2131165659=2131165659;
    @DimenRes
    public static final int dimen2131165418=2131165418;
    /**
     * getDimensionPixelSize and getDimensionPixelOffset differ on fractions. For a value that
     * resolves to 10.6 pixels, the size call rounds to 11, while the offset call truncates to 10,
     * so the choice of method changes layouts by a pixel.
     */
    @DimenRes
    public static final int dimen2131165475=2131165475;
    @DimenRes
    public static final int dimen2131165660=2131165660;
    @DimenRes
    public static final int dimen2131165419=2131165419;
    @DimenRes
    public static final int dimen2131165420=2131165420;
    @DimenRes
    public static final int dimen2131165536=2131165536;
    @DimenRes
    public static final int dimen2131165421=2131165421;
    @DimenRes
    public static final int dimen2131165661=2131165661;
    @DimenRes
    public static final int dimen2131165422=2131165422;
    @DimenRes
    public static final int dimen2131165332=2131165332;
    @DimenRes
    public static final int dimen2131165423=2131165423;
    @DimenRes
    public static final int dimen2131165424=2131165424;
    @DimenRes
    public static final int dimen2131165476=2131165476;
    /**
     * Readers outside this class get the literal 2131165249 compiled into their own bytecode. If
     * this initializer changes but a reading class is not recompiled, that class keeps using the
     * old number.
     */
    @DimenRes
    public static final int dimen2131165249=2131165249;
    @DimenRes
    public static final int dimen2131165425=2131165425;
    @DimenRes
    public static final int dimen2131165426=2131165426;
    @DimenRes
    public static final int dimen2131165662=2131165662;
    @DimenRes
    public static final int dimen2131165360=2131165360;
    @DimenRes
    public static final int dimen2131165537=2131165537;
    @DimenRes
    public static final int dimen2131165427=2131165427;
    @DimenRes
    public static final int dimen2131165361=2131165361;
    @DimenRes
    public static final int dimen2131165538=2131165538;
    @DimenRes
    public static final int dimen2131165477=2131165477;
    @DimenRes
    public static final int dimen2131165478=2131165478;
    @DimenRes
    public static final int dimen2131165362=2131165362;
    @DimenRes
    public static final int dimen2131165270=2131165270;
    @DimenRes
    public static final int dimen2131165363=2131165363;
    @DimenRes
    public static final int dimen2131165663=2131165663;
    @DimenRes
    public static final int dimen2131165539=2131165539;
    @DimenRes
    public static final int dimen2131165333=2131165333;
    @DimenRes
    public static final int dimen2131165479=2131165479;
    @DimenRes
    public static final int dimen2131165540=2131165540;
    @DimenRes
    public static final int dimen2131165480=2131165480;
    @DimenRes
    public static final int dimen2131165596=2131165596;
    @DimenRes
    public static final int dimen2131165364=2131165364;
    @DimenRes
    public static final int dimen2131165365=2131165365;
    @DimenRes
    public static final int dimen2131165597=2131165597;
    @DimenRes
    public static final int dimen2131165428=2131165428;
    @DimenRes
    public static final int dimen2131165664=2131165664;
    @DimenRes
    public static final int dimen2131165665=2131165665;
    @DimenRes
    public static final int dimen2131165598=2131165598;
    @DimenRes
    public static final int dimen2131165541=2131165541;
    @DimenRes
    public static final int dimen2131165542=2131165542;
    @DimenRes
    public static final int dimen2131165543=2131165543;
    @DimenRes
    public static final int dimen2131165544=2131165544;
    @DimenRes
    public static final int dimen2131165366=2131165366;
    @DimenRes
    public static final int dimen2131165367=2131165367;
    @DimenRes
    public static final int dimen2131165481=2131165481;
    @DimenRes
    public static final int dimen2131165250=2131165250;
    /**
     * Every value here is positive and far below Integer.MAX_VALUE (2147483647). A literal above
     * that bound would not compile as an int initializer, so the field type limits the range a
     * value can take.
     */
    @DimenRes
    public static final int dimen2131165219=2131165219;
    @DimenRes
    public static final int dimen2131165220=2131165220;
    @DimenRes
    public static final int dimen2131165271=2131165271;
    @DimenRes
    public static final int dimen2131165334=2131165334;
    @DimenRes
    public static final int dimen2131165545=2131165545;
    @DimenRes
    public static final int dimen2131165272=2131165272;
    @DimenRes
    public static final int dimen2131165207=2131165207;
    @DimenRes
    public static final int dimen2131165299=2131165299;
    /**
     * As with the other groups, this declaration sits between unrelated values: 2131165190 follows
     * 2131165299. Lookups depend only on the number, never on where the field appears.
     */
    @DimenRes
    public static final int dimen2131165190=2131165190;
    @DimenRes
    public static final int dimen2131165191=2131165191;
    @DimenRes
    public static final int dimen2131165192=2131165192;
    @DimenRes
    public static final int dimen2131165195=2131165195;
    @DimenRes
    public static final int dimen2131165196=2131165196;
    @DimenRes
    public static final int dimen2131165273=2131165273;
    @DimenRes
    public static final int dimen2131165274=2131165274;
    @DimenRes
    public static final int dimen2131165221=2131165221;
    @DimenRes
    public static final int dimen2131165222=2131165222;
    @DimenRes
    public static final int dimen2131165197=2131165197;
    @DimenRes
    public static final int dimen2131165198=2131165198;
    @DimenRes
    public static final int dimen2131165185=2131165185;
    @DimenRes
    public static final int dimen2131165186=2131165186;
    @DimenRes
    public static final int dimen2131165199=2131165199;
    @DimenRes
    public static final int dimen2131165200=2131165200;
    @DimenRes
    public static final int dimen2131165187=2131165187;
    @DimenRes
    public static final int dimen2131165188=2131165188;
    @DimenRes
    public static final int dimen2131165251=2131165251;
    @DimenRes
    public static final int dimen2131165201=2131165201;
    @DimenRes
    public static final int dimen2131165482=2131165482;
    @DimenRes
    public static final int dimen2131165223=2131165223;
    @DimenRes
    public static final int dimen2131165275=2131165275;
    @DimenRes
    public static final int dimen2131165252=2131165252;
    @DimenRes
    public static final int dimen2131165276=2131165276;
    @DimenRes
    public static final int dimen2131165224=2131165224;
    /**
     * Android treats 0 as no resource (Resources.ID_NULL). Since no field in this file holds 0,
     * callers can use 0 as a "none chosen" marker alongside these constants without clashing with
     * any of them.
     */
    @DimenRes
    public static final int dimen2131165193=2131165193;
    @DimenRes
    public static final int dimen2131165546=2131165546;
    @DimenRes
    public static final int dimen2131165547=2131165547;
    @DimenRes
    public static final int dimen2131165599=2131165599;
    @DimenRes
    public static final int dimen2131165666=2131165666;
    @DimenRes
    public static final int dimen2131165368=2131165368;
    @DimenRes
    public static final int dimen2131165429=2131165429;
    @DimenRes
    public static final int dimen2131165194=2131165194;
    @DimenRes
    public static final int dimen2131165600=2131165600;
    @DimenRes
    public static final int dimen2131165548=2131165548;
    @DimenRes
    public static final int dimen2131165335=2131165335;
    @DimenRes
    public static final int dimen2131165601=2131165601;
    /**
     * Last entry of the dimen class, and also its largest value, 2131165667. It still has to be
     * referenced by name, since the numeric maximum says nothing about which dimension it holds.
     */
    @DimenRes
    public static final int dimen2131165667=2131165667;
  }
  /**
   * Drawable resources, loaded through calls such as ContextCompat.getDrawable or
   * ImageView.setImageResource. Every value in this class lies between 2131230721 and 2131230958.
   */
  public static final class drawable {
    /**
     * Drawables loaded from the same id may share constant state. Calling mutate() before tinting
     * or changing alpha keeps that change on one instance instead of every view showing this
     * resource.
     */
    @DrawableRes
    public static final int drawable2131230951=2131230951;
    @DrawableRes
    public static final int drawable2131230952=2131230952;
    @DrawableRes
    public static final int drawable2131230867=2131230867;
    @DrawableRes
    public static final int drawable2131230784=2131230784;
    @DrawableRes
    public static final int drawable2131230953=2131230953;
    @DrawableRes
    public static final int drawable2131230954=2131230954;
    @DrawableRes
    public static final int drawable2131230955=2131230955;
    @DrawableRes
    public static final int drawable2131230956=2131230956;
    @DrawableRes
    public static final int drawable2131230957=2131230957;
    @DrawableRes
    public static final int drawable2131230958=2131230958;
    /**
     * ContextCompat.getDrawable resolves this id against the given context's current theme and
     * configuration. Passing a different context can yield a different look for the same constant.
     */
    @DrawableRes
    public static final int drawable2131230868=2131230868;
    @DrawableRes
    public static final int drawable2131230785=2131230785;
    @DrawableRes
    public static final int drawable2131230896=2131230896;
    @DrawableRes
    public static final int drawable2131230897=2131230897;
    @DrawableRes
    public static final int drawable2131230898=2131230898;
    @DrawableRes
    public static final int drawable2131230806=2131230806;
    @DrawableRes
    public static final int drawable2131230899=2131230899;
    @DrawableRes
    public static final int drawable2131230869=2131230869;
    @DrawableRes
    public static final int drawable2131230900=2131230900;
    @DrawableRes
    public static final int drawable2131230901=2131230901;
    @DrawableRes
    public static final int drawable2131230902=2131230902;
    @DrawableRes
    public static final int drawable2131230903=2131230903;
    @DrawableRes
    public static final int drawable2131230786=2131230786;
    @DrawableRes
    public static final int drawable2131230755=2131230755;
    @DrawableRes
    public static final int drawable2131230756=2131230756;
    @DrawableRes
    public static final int drawable2131230807=2131230807;
    @DrawableRes
    public static final int drawable2131230870=2131230870;
    @DrawableRes
    public static final int drawable2131230808=2131230808;
    /**
     * The holder classes only group names. Because Java permits the same field name in different
     * nested classes, the prefix in each name, here drawable, is what keeps a reference's kind
     * visible at the call site.
     */
    @DrawableRes
    public static final int drawable2131230743=2131230743;
    @DrawableRes
    public static final int drawable2131230835=2131230835;
    @DrawableRes
    public static final int drawable2131230726=2131230726;
    @DrawableRes
    public static final int drawable2131230727=2131230727;
    @DrawableRes
    public static final int drawable2131230728=2131230728;
    @DrawableRes
    public static final int drawable2131230731=2131230731;
    @DrawableRes
    public static final int drawable2131230732=2131230732;
    @DrawableRes
    public static final int drawable2131230809=2131230809;
    @DrawableRes
    public static final int drawable2131230810=2131230810;
    @DrawableRes
    public static final int drawable2131230757=2131230757;
    @DrawableRes
    public static final int drawable2131230758=2131230758;
    @DrawableRes
    public static final int drawable2131230733=2131230733;
    @DrawableRes
    public static final int drawable2131230734=2131230734;
    @DrawableRes
    public static final int drawable2131230721=2131230721;
    @DrawableRes
    public static final int drawable2131230722=2131230722;
    @DrawableRes
    public static final int drawable2131230735=2131230735;
    @DrawableRes
    public static final int drawable2131230736=2131230736;
    @DrawableRes
    public static final int drawable2131230723=2131230723;
    @DrawableRes
    public static final int drawable2131230724=2131230724;
    @DrawableRes
    public static final int drawable2131230787=2131230787;
    @DrawableRes
    public static final int drawable2131230737=2131230737;
    @DrawableRes
    public static final int drawable2131230759=2131230759;
    @DrawableRes
    public static final int drawable2131230811=2131230811;
    @DrawableRes
    public static final int drawable2131230788=2131230788;
    @DrawableRes
    public static final int drawable2131230812=2131230812;
    @DrawableRes
    public static final int drawable2131230760=2131230760;
    /**
     * This value, 2131230729, sits between 2131230760 and 2131230904 in declaration order. A
     * reader scanning for neighbouring numbers must search the whole class rather than rely on
     * position.
     */
    @DrawableRes
    public static final int drawable2131230729=2131230729;
    @DrawableRes
    public static final int drawable2131230904=2131230904;
    @DrawableRes
    public static final int drawable2131230730=2131230730;
    @DrawableRes
    public static final int drawable2131230871=2131230871;
    @DrawableRes
    public static final int drawable2131230836=2131230836;
    @DrawableRes
    public static final int drawable2131230905=2131230905;
    @DrawableRes
    public static final int drawable2131230906=2131230906;
    @DrawableRes
    public static final int drawable2131230837=2131230837;
    @DrawableRes
    public static final int drawable2131230838=2131230838;
    @DrawableRes
    public static final int drawable2131230839=2131230839;
    @DrawableRes
    public static final int drawable2131230744=2131230744;
    @DrawableRes
    public static final int drawable2131230872=2131230872;
    @DrawableRes
    public static final int drawable2131230936=2131230936;
    @DrawableRes
    public static final int drawable2131230789=2131230789;
    @DrawableRes
    public static final int drawable2131230828=2131230828;
    @DrawableRes
    public static final int drawable2131230827=2131230827;
    @DrawableRes
    public static final int drawable2131230873=2131230873;
    @DrawableRes
    public static final int drawable2131230937=2131230937;
    @DrawableRes
    public static final int drawable2131230745=2131230745;
    @DrawableRes
    public static final int drawable2131230769=2131230769;
    @DrawableRes
    public static final int drawable2131230770=2131230770;
    @DrawableRes
    public static final int drawable2131230874=2131230874;
    @DrawableRes
    public static final int drawable2131230875=2131230875;
    @DrawableRes
    public static final int drawable2131230938=2131230938;
    @DrawableRes
    public static final int drawable2131230876=2131230876;
    @DrawableRes
    public static final int drawable2131230939=2131230939;
    @DrawableRes
    public static final int drawable2131230840=2131230840;
    @DrawableRes
    public static final int drawable2131230877=2131230877;
    @DrawableRes
    public static final int drawable2131230907=2131230907;
    @DrawableRes
    public static final int drawable2131230738=2131230738;
    @DrawableRes
    public static final int drawable2131230746=2131230746;
    @DrawableRes
    public static final int drawable2131230908=2131230908;
    @DrawableRes
    public static final int drawable2131230878=2131230878;
    @DrawableRes
    public static final int drawable2131230761=2131230761;
    @DrawableRes
    public static final int drawable2131230790=2131230790;
    @DrawableRes
    public static final int drawable2131230909=2131230909;
    @DrawableRes
    public static final int drawable2131230879=2131230879;
    @DrawableRes
    public static final int drawable2131230813=2131230813;
    @DrawableRes
    public static final int drawable2131230910=2131230910;
    @DrawableRes
    public static final int drawable2131230911=2131230911;
    @DrawableRes
    public static final int drawable2131230880=2131230880;
    @DrawableRes
    public static final int drawable2131230791=2131230791;
    @DrawableRes
    public static final int drawable2131230792=2131230792;
    /**
     * A static import of these fields still inlines the literal 2131230725 into the caller.
     * Renaming the field breaks callers at compile time, while changing only its value leaves
     * uncompiled callers unaware.
     */
    @DrawableRes
    public static final int drawable2131230725=2131230725;
    @DrawableRes
    public static final int drawable2131230771=2131230771;
    @DrawableRes
    public static final int drawable2131230762=2131230762;
    @DrawableRes
    public static final int drawable2131230772=2131230772;
    @DrawableRes
    public static final int drawable2131230814=2131230814;
    @DrawableRes
    public static final int drawable2131230763=2131230763;
    @DrawableRes
    public static final int drawable2131230793=2131230793;
    @DrawableRes
    public static final int drawable2131230881=2131230881;
    @DrawableRes
    public static final int drawable2131230912=2131230912;
    @DrawableRes
    public static final int drawable2131230739=2131230739;
    @DrawableRes
    public static final int drawable2131230740=2131230740;
    @DrawableRes
    public static final int drawable2131230764=2131230764;
    @DrawableRes
    public static final int drawable2131230773=2131230773;
    @DrawableRes
    public static final int drawable2131230841=2131230841;
    @DrawableRes
    public static final int drawable2131230765=2131230765;
    @DrawableRes
    public static final int drawable2131230842=2131230842;
    @DrawableRes
    public static final int drawable2131230843=2131230843;
    @DrawableRes
    public static final int drawable2131230882=2131230882;
    @DrawableRes
    public static final int drawable2131230913=2131230913;
    @DrawableRes
    public static final int drawable2131230794=2131230794;
    @DrawableRes
    public static final int drawable2131230795=2131230795;
    @DrawableRes
    public static final int drawable2131230815=2131230815;
    @DrawableRes
    public static final int drawable2131230914=2131230914;
    @DrawableRes
    public static final int drawable2131230774=2131230774;
    @DrawableRes
    public static final int drawable2131230844=2131230844;
    @DrawableRes
    public static final int drawable2131230915=2131230915;
    @DrawableRes
    public static final int drawable2131230883=2131230883;
    @DrawableRes
    public static final int drawable2131230845=2131230845;
    @DrawableRes
    public static final int drawable2131230846=2131230846;
    @DrawableRes
    public static final int drawable2131230816=2131230816;
    @DrawableRes
    public static final int drawable2131230916=2131230916;
    @DrawableRes
    public static final int drawable2131230775=2131230775;
    @DrawableRes
    public static final int drawable2131230776=2131230776;
    @DrawableRes
    public static final int drawable2131230817=2131230817;
    @DrawableRes
    public static final int drawable2131230818=2131230818;
    @DrawableRes
    public static final int drawable2131230819=2131230819;
    @DrawableRes
    public static final int drawable2131230847=2131230847;
    @DrawableRes
    public static final int drawable2131230766=2131230766;
    @DrawableRes
    public static final int drawable2131230820=2131230820;
    @DrawableRes
    public static final int drawable2131230848=2131230848;
    @DrawableRes
    public static final int drawable2131230821=2131230821;
    @DrawableRes
    public static final int drawable2131230849=2131230849;
    @DrawableRes
    public static final int drawable2131230884=2131230884;
    @DrawableRes
    public static final int drawable2131230822=2131230822;
    @DrawableRes
    public static final int drawable2131230796=2131230796;
    @DrawableRes
    public static final int drawable2131230777=2131230777;
    @DrawableRes
    public static final int drawable2131230823=2131230823;
    @DrawableRes
    public static final int drawable2131230885=2131230885;
    @DrawableRes
    public static final int drawable2131230886=2131230886;
    @DrawableRes
    public static final int drawable2131230917=2131230917;
    @DrawableRes
    public static final int drawable2131230918=2131230918;
    @DrawableRes
    public static final int drawable2131230919=2131230919;
    @DrawableRes
    public static final int drawable2131230920=2131230920;
    @DrawableRes
    public static final int drawable2131230747=2131230747;
    @DrawableRes
    public static final int drawable2131230778=2131230778;
    @DrawableRes
    public static final int drawable2131230887=2131230887;
    @DrawableRes
    public static final int drawable2131230779=2131230779;
    /**
     * Lint's resource-type check follows the annotation, not the number. If a field is given this
     * annotation but holds a value of another kind, lint stays silent and the mismatch shows only
     * when the resource is loaded.
     */
    @DrawableRes
    public static final int drawable2131230921=2131230921;
    @DrawableRes
    public static final int drawable2131230780=2131230780;
    @DrawableRes
    public static final int drawable2131230922=2131230922;
    @DrawableRes
    public static final int drawable2131230923=2131230923;
    @DrawableRes
    public static final int drawable2131230824=2131230824;
    @DrawableRes
    public static final int drawable2131230924=2131230924;
    @DrawableRes
    public static final int drawable2131230925=2131230925;
    @DrawableRes
    public static final int drawable2131230926=2131230926;
    @DrawableRes
    public static final int drawable2131230781=2131230781;
    @DrawableRes
    public static final int drawable2131230797=2131230797;
    @DrawableRes
    public static final int drawable2131230748=2131230748;
    @DrawableRes
    public static final int drawable2131230888=2131230888;
    @DrawableRes
    public static final int drawable2131230850=2131230850;
    @DrawableRes
    public static final int drawable2131230798=2131230798;
    @DrawableRes
    public static final int drawable2131230749=2131230749;
    @DrawableRes
    public static final int drawable2131230767=2131230767;
    @DrawableRes
    public static final int drawable2131230782=2131230782;
    @DrawableRes
    public static final int drawable2131230851=2131230851;
    @DrawableRes
    public static final int drawable2131230799=2131230799;
    @DrawableRes
    public static final int drawable2131230800=2131230800;
    @DrawableRes
    public static final int drawable2131230825=2131230825;
    @DrawableRes
    public static final int drawable2131230927=2131230927;
    @DrawableRes
    public static final int drawable2131230750=2131230750;
    @DrawableRes
    public static final int drawable2131230768=2131230768;
    @DrawableRes
    public static final int drawable2131230852=2131230852;
    @DrawableRes
    public static final int drawable2131230801=2131230801;
    @DrawableRes
    public static final int drawable2131230826=2131230826;
    @DrawableRes
    public static final int drawable2131230928=2131230928;
    @DrawableRes
    public static final int drawable2131230929=2131230929;
    @DrawableRes
    public static final int drawable2131230930=2131230930;
    @DrawableRes
    public static final int drawable2131230931=2131230931;
    @DrawableRes
    public static final int drawable2131230751=2131230751;
    @DrawableRes
    public static final int drawable2131230853=2131230853;
    @DrawableRes
    public static final int drawable2131230854=2131230854;
    @DrawableRes
    public static final int drawable2131230855=2131230855;
    @DrawableRes
    public static final int drawable2131230889=2131230889;
    @DrawableRes
    public static final int drawable2131230932=2131230932;
    @DrawableRes
    public static final int drawable2131230933=2131230933;
    @DrawableRes
    public static final int drawable2131230934=2131230934;
    @DrawableRes
    public static final int drawable2131230935=2131230935;
    @DrawableRes
    public static final int drawable2131230856=2131230856;
    @DrawableRes
    public static final int drawable2131230857=2131230857;
    @DrawableRes
    public static final int drawable2131230940=2131230940;
    /**
     * Setting a drawable by this id through setImageResource decodes the image on the calling
     * thread. A caller needing the image off the main thread has to load it through another route
     * and then pass the result.
     */
    @DrawableRes
    public static final int drawable2131230890=2131230890;
    @DrawableRes
    public static final int drawable2131230941=2131230941;
    @DrawableRes
    public static final int drawable2131230858=2131230858;
    @DrawableRes
    public static final int drawable2131230942=2131230942;
    @DrawableRes
    public static final int drawable2131230943=2131230943;
    @DrawableRes
    public static final int drawable2131230859=2131230859;
    @DrawableRes
    public static final int drawable2131230944=2131230944;
    @DrawableRes
    public static final int drawable2131230802=2131230802;
    @DrawableRes
    public static final int drawable2131230860=2131230860;
    @DrawableRes
    public static final int drawable2131230861=2131230861;
    @DrawableRes
    public static final int drawable2131230945=2131230945;
    @DrawableRes
    public static final int drawable2131230862=2131230862;
    @DrawableRes
    public static final int drawable2131230829=2131230829;
    @DrawableRes
    public static final int drawable2131230741=2131230741;
    @DrawableRes
    public static final int drawable2131230803=2131230803;
    @DrawableRes
    public static final int drawable2131230752=2131230752;
    @DrawableRes
    public static final int drawable2131230830=2131230830;
    @DrawableRes
    public static final int drawable2131230804=2131230804;
    @DrawableRes
    public static final int drawable2131230946=2131230946;
    @DrawableRes
    public static final int drawable2131230753=2131230753;
    @DrawableRes
    public static final int drawable2131230831=2131230831;
    @DrawableRes
    public static final int drawable2131230832=2131230832;
    @DrawableRes
    public static final int drawable2131230805=2131230805;
    @DrawableRes
    public static final int drawable2131230947=2131230947;
    @DrawableRes
    public static final int drawable2131230833=2131230833;
    @DrawableRes
    public static final int drawable2131230891=2131230891;
    @DrawableRes
    public static final int drawable2131230863=2131230863;
    @DrawableRes
    public static final int drawable2131230948=2131230948;
    @DrawableRes
    public static final int drawable2131230892=2131230892;
    @DrawableRes
    public static final int drawable2131230893=2131230893;
    @DrawableRes
    public static final int drawable2131230949=2131230949;
    @DrawableRes
    public static final int drawable2131230834=2131230834;
    @DrawableRes
    public static final int drawable2131230894=2131230894;
    @DrawableRes
    public static final int drawable2131230864=2131230864;
    @DrawableRes
    public static final int drawable2131230950=2131230950;
    @DrawableRes
    public static final int drawable2131230865=2131230865;
    @DrawableRes
    public static final int drawable2131230895=2131230895;
    @DrawableRes
    public static final int drawable2131230754=2131230754;
    @DrawableRes
    public static final int drawable2131230866=2131230866;
    @DrawableRes
    public static final int drawable2131230742=2131230742;
    /**
     * Last entry of the drawable class. Adding a field follows the same pattern: the annotation
     * for the kind, a name made of the prefix and the value, and an initializer equal to that
     * value.
     */
    @DrawableRes
    public static final int drawable2131230783=2131230783;
  }
}
