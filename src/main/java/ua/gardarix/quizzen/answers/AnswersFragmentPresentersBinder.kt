/*
 * Tells Moxy how to fill AnswersFragment's presenter field. getPresenterFields returns a single
 * PresenterField tagged "AnswersPresenter", matching the @InjectPresenter tag on the fragment; its
 * providePresenter creates a new AnswersPresenter, and its bind assigns the instance Moxy supplies
 * to target.presenter.
 */
package ua.gardarix.quizzen.answers

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AnswersFragment$$PresentersBinder` : moxy.PresenterBinder<AnswersFragment>() {

    inner class PresenterBinder: PresenterField<AnswersFragment>("AnswersPresenter", null, AnswersPresenter::class.java) {
        override fun bind(target: AnswersFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AnswersPresenter
        }

        override fun providePresenter(delegated: AnswersFragment): MvpPresenter<*> {
            return AnswersPresenter()
        }

    }

    public override fun getPresenterFields(): MutableList<PresenterField<in AnswersFragment>> {
        val presenterFieldList = mutableListOf<PresenterField<in AnswersFragment>>()
        presenterFieldList.add(PresenterBinder())
        return presenterFieldList
    }
}
