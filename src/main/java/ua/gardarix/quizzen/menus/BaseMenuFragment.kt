/*
 * Base of the menu screens opened from the main menu.
 */
package ua.gardarix.quizzen.menus

import androidx.fragment.app.Fragment

open class BaseMenuFragment : Fragment()
